/*
 * Copies a varargs array of String key-value pairs into a new mutable list.
 */
package at.mimetor.tools.keyvalue;

import java.util.ArrayList;
import java.util.List;

public class KeyValueUtils {

    public static List<StringKeyValue> transformVariableToList(StringKeyValue... mdcParams) {
        ArrayList<StringKeyValue> mdcParamsArray = new ArrayList<>();
        if (mdcParams != null) {
            for (int i = 0; i < mdcParams.length; i++) {
                mdcParamsArray.add(mdcParams[i]);
            }
            return mdcParamsArray;
        }
        // A null array yields null, not an empty list, so callers must check.
        return null;
    }
}
