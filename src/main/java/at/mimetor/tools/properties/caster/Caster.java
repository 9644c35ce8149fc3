package at.mimetor.tools.properties.caster;

import at.mimetor.tools.logging.SLF4J;

import javax.inject.Inject;

import org.slf4j.Logger;

/**
 * Converts a string into a typed value, falling back to a default value if
 * the conversion fails.
 */
public abstract class Caster<T> {

	@Inject
	@SLF4J
	private Logger log;

	/**
	 * Never throws for a failing conversion: the exception is logged and getDefaultValue() is
	 * returned instead.
	 */
	public T cast(String string) {
		T castValue = getDefaultValue();

		try {
			castValue = performCast(string);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}

		return castValue;
	}

	/**
	 * Runs the conversion only to see whether it throws; the result is discarded.
	 */
	public boolean isCastPossible(String string) {
		try {
			performCast(string);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public abstract T getDefaultValue();

	protected abstract T performCast(String string);
}
