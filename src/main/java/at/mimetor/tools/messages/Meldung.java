/*
 * Message for a service's caller built from an id, a category, a text and parameters, all final.
 * The parameter array is stored as passed, and toString gives "id: text".
 */
package at.mimetor.tools.messages;

/**
 * Eine Meldung an den Aufrufer eines Services.
 */
public class Meldung {

	private final String id;
	private final MeldungsKategorie meldungsKategorie;
	private final String text;
	private final Parameter[] parameter;

	public Meldung(final String id, final MeldungsKategorie meldungsKategorie, final String text, final Parameter[] parameter) {
		this.id = id;
		this.meldungsKategorie = meldungsKategorie;
		this.text = text;
		this.parameter = parameter;
	}

	public String getText() {
		return text;
	}

	@Override
	public String toString() {
		return id + ": " + text;
	}
}
