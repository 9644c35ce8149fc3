package at.mimetor.tools.errorhandling;

/**
 * Kategorie eines {@link TA3JApplicationException}.
 */
public enum ExceptionCategory {
	/**
	 * Declaration order fixes the ordinals: FACHLICHERFEHLER 0, SYSTEMFEHLER 1.
	 */
	FACHLICHERFEHLER,
	SYSTEMFEHLER
}
