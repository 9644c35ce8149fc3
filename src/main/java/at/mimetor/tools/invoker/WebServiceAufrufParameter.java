package at.mimetor.tools.invoker;

import java.io.Serializable;

/**
 * Fallback values for WebServiceAufrufHelper; each one is consulted only when the matching
 * property lookup returns null.
 */
@SuppressWarnings("javadoc")
public class WebServiceAufrufParameter implements Serializable {

	private static final long serialVersionUID = -4790174985918389422L;
	
	private String webServiceNamespace;
	private String webServiceURL;
	/**
	 * Passed as the prefix to every property lookup for the service; it may be null.
	 */
	private String webServicePropertiesPrefix;
	
	public String getWebServiceNamespace() {
		return webServiceNamespace;
	}
	
	/**
	 * Hier kann man für den Aufruf des Webservices den Namespace einmalig für das Webservice überschreiben
	 * Die Reihenfolge, wo der Namespace geholt wird:
	 * 1. Pflegt man den Namespace in den Properties, so wird das gezogen
	 * 2. Pflegt man den Namespace nur in diesem Objekt, so wird das gezogen 
	 * 3. Pflegt man den Namespace überall nicht, so wird eine Exception geworfen (Das soll aber nicht, Namespace pflegen!) 
	 */
	public void setWebServiceNamespace(final String webServiceNamespace) {
		this.webServiceNamespace = webServiceNamespace;
	}
	
	public String getWebServiceURL() {
		return webServiceURL;
	}
	
	/**
	 * Hier kann man für den Aufruf des Webservices den URL einmalig für das Webservice überschreiben
	 * Die Reihenfolge, wo der URL geholt wird:
	 * 1. Pflegt man den URL in den Properties, so wird das gezogen
	 * 2. Pflegt man den URL nur in diesem Objekt, so wird das gezogen 
	 * 3. Pflegt man den URL überall nicht, so wird eine Exception geworfen (Das soll aber nicht, URL pflegen!) 
	 */
	public void setWebServiceURL(final String webServiceURL) {
		this.webServiceURL = webServiceURL;
	}
	public String getWebServicePropertiesPrefix() {
		return webServicePropertiesPrefix;
	}
	
	/**
	 * Hier kann man mit Punkt als Separator Prefixes der Properties setzen, also z.B. xy.abc.def und dann werden dann bei der Auswertung der Properties die Prefixes davor gewählt (z.B. xy_webservice.def etc.)
	 * Es gilt wieder 1. Wert der Properties überschreibt die Werte in diesem Objekt
	 */
	public void setWebServicePropertiesPrefix(final String webServicePropertiesPrefix) {
		this.webServicePropertiesPrefix = webServicePropertiesPrefix;
	}
	
}
