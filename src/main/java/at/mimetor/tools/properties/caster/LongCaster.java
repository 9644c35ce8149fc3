/*
 * Parses long values; any parse failure, including null input, makes cast return 0L.
 */
package at.mimetor.tools.properties.caster;

public class LongCaster extends Caster<Long> {

	@Override
	protected Long performCast(String string) {
		return Long.valueOf(string);
	}

	@Override
	public Long getDefaultValue() {
		return Long.valueOf(0L);
	}
}
