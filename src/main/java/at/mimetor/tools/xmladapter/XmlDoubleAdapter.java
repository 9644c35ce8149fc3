/*
 * Converts between XML text and Double for JAXB, mapping null or empty text to null and a null
 * Double back to null.
 */
package at.mimetor.tools.xmladapter;

import javax.xml.bind.DatatypeConverter;
import javax.xml.bind.annotation.adapters.XmlAdapter;

public class XmlDoubleAdapter extends XmlAdapter<String, Double> {

	@Override
	public Double unmarshal(final String input) throws Exception {
		Double result = null;
		if (!StringHelper.isEmpty(input)) {
			// Malformed non-empty text throws out of unmarshal rather than yielding null.
			result = DatatypeConverter.parseDouble(input);
		}
		return result;
	}

	@Override
	public String marshal(final Double input) throws Exception {
		String result = null;
		if (input != null) {
			result = DatatypeConverter.printDouble(input);
		}
		return result;
	}

}
