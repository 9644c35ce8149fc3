package at.mimetor.tools.messages.impl;

import at.mimetor.tools.messages.MeldungsKategorie;
import at.mimetor.tools.messages.MeldungsTyp;

/**
 * Die Meldungen, zu denen Exceptions eines Services umgewandelt werden; die Id ist der Schl&uuml;ssel des Textes im Resource Bundle.
 */
public enum ServiceMeldungen implements MeldungsTyp {

	/**
	 * The constant name is the id, so renaming a constant means renaming its key in the resource
	 * bundle too.
	 */
	SERVICE_FEHLER(MeldungsKategorie.SYSTEMFEHLER),
	SERVICE_FEHLER_AUFRUF(MeldungsKategorie.SYSTEMFEHLER),
	DB_FEHLER(MeldungsKategorie.SYSTEMFEHLER),
	VAL_FEHLER_OBJEKT(MeldungsKategorie.FEHLER),
	VAL_FEHLER_ATTRIBUT(MeldungsKategorie.FEHLER),
	VAL_FEHLER_METHODE_PARAM(MeldungsKategorie.FEHLER),
	/**
	 * Only the validation messages are FEHLER. The service, call and database errors are
	 * SYSTEMFEHLER.
	 */
	VAL_FEHLER_METHODE_ERGEBNIS(MeldungsKategorie.FEHLER);

	private final MeldungsKategorie meldungsKategorie;

	private ServiceMeldungen(final MeldungsKategorie meldungsKategorie) {
		this.meldungsKategorie = meldungsKategorie;
	}

	@Override
	public String getId() {
		return name();
	}

	@Override
	public MeldungsKategorie getMeldungsKategorie() {
		return meldungsKategorie;
	}
}
