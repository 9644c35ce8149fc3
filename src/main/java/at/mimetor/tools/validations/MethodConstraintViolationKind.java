package at.mimetor.tools.validations;

/**
 * Ob ein Parameter oder das Ergebnis einer Methode die Validierung verletzt.
 */
public enum MethodConstraintViolationKind {
	/**
	 * Only two kinds; a mapper that switches on them has no other case to handle.
	 */
	PARAM,
	RETURN
}
