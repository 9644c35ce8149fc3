/*
 * Converts between XML text and Long for JAXB, turning null or empty text into null and a null
 * Long into null.
 */
package at.mimetor.tools.xmladapter;

import javax.xml.bind.DatatypeConverter;
import javax.xml.bind.annotation.adapters.XmlAdapter;

public class XmlLongAdapter extends XmlAdapter<String, Long> {

	@Override
	public Long unmarshal(final String input) throws Exception {
		Long result = null;
		if (!StringHelper.isEmpty(input)) {
			// Malformed or out-of-range non-empty text throws out of unmarshal rather than
			// yielding null.
			result = DatatypeConverter.parseLong(input);
		}
		return result;
	}

	@Override
	public String marshal(final Long input) throws Exception {
		String result = null;
		if (input != null) {
			result = DatatypeConverter.printLong(input);
		}
		return result;
	}

}
