/*
 * Parses booleans: only case-insensitive "true" yields true, while null or any other text gives
 * false.
 */
package at.mimetor.tools.properties.caster;

public class BooleanCaster extends Caster<Boolean> {

	@Override
	protected Boolean performCast(String string) {
		return Boolean.valueOf(string);
	}

	@Override
	public Boolean getDefaultValue() {
		return Boolean.FALSE;
	}
}
