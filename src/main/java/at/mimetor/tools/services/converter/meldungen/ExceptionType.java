package at.mimetor.tools.services.converter.meldungen;

/**
 * Art des Fehlers, aus dem eine {@link MappedMeldung} entstanden ist.
 */
public enum ExceptionType {
	/**
	 * Given to every Meldung built from a method constraint violation.
	 */
	Business,
	Technic
}
