package at.mimetor.tools.messages;

/**
 * Kategorie einer {@link Meldung}.
 */
public enum MeldungsKategorie {
	/**
	 * ServiceMeldungen marks its validation messages FEHLER and the others SYSTEMFEHLER.
	 */
	FEHLER,
	SYSTEMFEHLER
}
