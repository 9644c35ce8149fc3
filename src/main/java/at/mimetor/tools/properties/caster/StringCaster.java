/*
 * Passes the input through unchanged, null included, so casting never fails.
 */
package at.mimetor.tools.properties.caster;

public class StringCaster extends Caster<String> {
	@Override
	protected String performCast(String string) {
		return string;
	}

	@Override
	public String getDefaultValue() {
		return "";
	}
}
