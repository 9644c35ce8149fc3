package at.mimetor.tools.messages;

import java.util.ArrayList;
import java.util.List;

/**
 * Die Meldungen einer Service-Response.
 */
public class Meldungen {

	private final List<Meldung> meldungen = new ArrayList<>();

	public void addMeldung(final Meldung meldung) {
		meldungen.add(meldung);
	}

	/**
	 * @return die Meldungen in der Reihenfolge, in der sie hinzugef&uuml;gt wurden
	 */
	public List<Meldung> getMeldungen() {
		// Returns the live list, so changes made by a caller alter this object's messages.
		return meldungen;
	}
}
