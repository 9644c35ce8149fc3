/*
 * Key-value pair specialised to a String key and a String value.
 */
package at.mimetor.tools.keyvalue;

public class StringKeyValue extends KeyValue<String, String> {
    private static final long serialVersionUID = 7294097737072835232L;

    public StringKeyValue(String key, String value) {
        super(key, value);
    }
}
