package at.mimetor.tools.services.cdi;

import at.mimetor.tools.messages.Meldungen;
import at.mimetor.tools.services.io.StandardResponse;

/**
 * Bean wird innerhalb des {@link ServiceContext} umgebaut auf ein Handle auf einer {@link StandardResponse}
 *  
 * 
 */
@ServiceScoped
public class ServiceAccess {

	/** Response */
	private StandardResponse response;

	/**
	 * Liefert eine {@link StandardResponse} zurück
	 * 
	 * @return
	 */
	public StandardResponse getResponse() {
		return response;
	}

	/**
	 * Setzt eine {@link StandardResponse}
	 * 
	 * @param response
	 */
	public void setResponse(StandardResponse response) {
		this.response = response;
	}

	/**
	 * Liefert die gesammelten {@link Meldung}en zurück
	 * 
	 * @return
	 */
	public Meldungen getMeldungen() {
		// Throws NullPointerException until setResponse has been given a non-null response in the
		// current service scope.
		return response.getMeldungen();
	}
}
