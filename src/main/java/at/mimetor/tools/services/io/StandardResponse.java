package at.mimetor.tools.services.io;

import at.mimetor.tools.messages.Meldungen;

/**
 * Response eines Services mit den beim Aufruf entstandenen {@link Meldungen}.
 */
public class StandardResponse {

	/**
	 * Created once with the response and never replaced, so every step of a call adds to this same
	 * instance.
	 */
	private final Meldungen meldungen = new Meldungen();

	public Meldungen getMeldungen() {
		return meldungen;
	}
}
