package at.mimetor.tools.messages;

/**
 * Erstellt {@link Meldung}en.
 */
public interface MeldungsManager {

	/**
	 * @param meldungsTyp Art der Meldung
	 * @param parameter Werte, die der Reihe nach in den Text eingesetzt werden
	 * @return die neue Meldung
	 */
	Meldung neueMeldung(MeldungsTyp meldungsTyp, Parameter... parameter);
}
