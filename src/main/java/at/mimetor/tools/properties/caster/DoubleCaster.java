/*
 * Parses doubles with Double.valueOf; null or empty input throws, so cast falls back to 0.0 and
 * isCastPossible reports false.
 */
package at.mimetor.tools.properties.caster;

public class DoubleCaster extends Caster<Double> {

	@Override
	protected Double performCast(String string) {

		if (null == string || string.length() < 1) {
			throw new IllegalArgumentException("string must not be null or empty");
		}

		return Double.valueOf(string);

	}

	@Override
	public Double getDefaultValue() {
		return 0d;
	}
}
