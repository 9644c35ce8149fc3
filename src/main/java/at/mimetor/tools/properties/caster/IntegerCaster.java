/*
 * Parses decimal integers; malformed, null or out-of-range text throws, so cast returns 0 instead.
 */
package at.mimetor.tools.properties.caster;

public class IntegerCaster extends Caster<Integer> {

	@Override
	protected Integer performCast(String string) {
		return Integer.valueOf(string);
	}

	@Override
	public Integer getDefaultValue() {
		return Integer.valueOf(0);
	}
}
