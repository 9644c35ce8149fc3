/*
 * Takes the first character of the string; null or empty input returns the space default instead
 * of failing.
 */
package at.mimetor.tools.properties.caster;

public class CharacterCaster extends Caster<Character> {

	@Override
	protected Character performCast(String string) {
		if (string != null && string.length() > 0) {
			return string.charAt(0);
		}

		return getDefaultValue();
	}

	@Override
	public Character getDefaultValue() {
		return ' ';
	}
}
