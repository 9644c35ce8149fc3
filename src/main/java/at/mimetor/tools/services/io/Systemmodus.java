package at.mimetor.tools.services.io;

/**
 * System, in dem ein Service aufgerufen wird, mit seinem Kennbuchstaben.
 */
public enum Systemmodus {

	PRODUKTION('P'),
	TEST('T');

	private final char code;

	private Systemmodus(final char code) {
		this.code = code;
	}

	/**
	 * @param code Kennbuchstabe
	 * @return der Systemmodus zum Kennbuchstaben
	 * @throws IllegalArgumentException bei einem unbekannten Kennbuchstaben
	 */
	public static Systemmodus valueOf(final char code) {
		// Matches the code letter, not the constant name; codes must stay distinct or the first
		// constant in declaration order wins.
		for (Systemmodus systemmodus : values()) {
			if (systemmodus.code == code) {
				return systemmodus;
			}
		}
		// No null result: a letter outside P and T always throws.
		throw new IllegalArgumentException("unbekannter Systemmodus '" + code + "'");
	}
}
