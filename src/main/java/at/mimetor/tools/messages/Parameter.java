package at.mimetor.tools.messages;

/**
 * Ein Wert, der in den Text einer {@link Meldung} eingesetzt wird.
 */
public class Parameter {

	private final String wert;

	public Parameter(final String wert) {
		this.wert = wert;
	}

	/**
	 * The value is inserted into the message text as it is, and null is not rejected.
	 */
	public String getWert() {
		return wert;
	}
}
