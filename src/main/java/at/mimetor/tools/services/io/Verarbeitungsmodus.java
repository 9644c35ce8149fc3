package at.mimetor.tools.services.io;

/**
 * Art der Verarbeitung eines Service-Aufrufs, mit ihrem Kennbuchstaben.
 */
public enum Verarbeitungsmodus {

	ONLINE('O'),
	BATCH('B');

	private final char code;

	private Verarbeitungsmodus(final char code) {
		this.code = code;
	}

	/**
	 * @param code Kennbuchstabe
	 * @return der Verarbeitungsmodus zum Kennbuchstaben
	 * @throws IllegalArgumentException bei einem unbekannten Kennbuchstaben
	 */
	public static Verarbeitungsmodus valueOf(final char code) {
		// Overloads the generated valueOf(String) by parameter type, so valueOf('B') finds BATCH
		// while valueOf("BATCH") still goes by name.
		for (Verarbeitungsmodus verarbeitungsmodus : values()) {
			if (verarbeitungsmodus.code == code) {
				return verarbeitungsmodus;
			}
		}
		// No null result: a letter outside O and B always throws.
		throw new IllegalArgumentException("unbekannter Verarbeitungsmodus '" + code + "'");
	}
}
