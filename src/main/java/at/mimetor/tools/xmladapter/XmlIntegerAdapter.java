/*
 * Converts between XML text and Integer for JAXB, turning null or empty text into null and a null
 * Integer into null.
 */
package at.mimetor.tools.xmladapter;

import javax.xml.bind.DatatypeConverter;
import javax.xml.bind.annotation.adapters.XmlAdapter;

public class XmlIntegerAdapter extends XmlAdapter<String, Integer> {

	@Override
	public Integer unmarshal(final String input) throws Exception {
		Integer result = null;
		if (!StringHelper.isEmpty(input)) {
			// Malformed or out-of-range non-empty text throws out of unmarshal rather than
			// yielding null.
			result = DatatypeConverter.parseInt(input);
		}
		return result;
	}

	@Override
	public String marshal(final Integer input) throws Exception {
		String result = null;
		if (input != null) {
			result = DatatypeConverter.printInt(input);
		}
		return result;
	}

}
