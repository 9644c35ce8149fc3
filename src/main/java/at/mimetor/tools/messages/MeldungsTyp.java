package at.mimetor.tools.messages;

/**
 * Art einer {@link Meldung}, aus der der {@link MeldungsManager} sie erstellt.
 */
public interface MeldungsTyp {

	/**
	 * ResourceBundleMeldungsManager uses this id as the key of the text in the bundle.
	 */
	String getId();

	MeldungsKategorie getMeldungsKategorie();
}
