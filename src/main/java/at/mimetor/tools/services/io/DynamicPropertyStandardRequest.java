package at.mimetor.tools.services.io;

import at.mimetor.tools.properties.DynamicProperty;

/**
 * Die Property-Keys hier sind Suffixe, die immer an einen Prefix der JNDI-Properties angehaengt werden
 * Bspw.: 	applikationsid = GSB --> aber davor noch ein String
 * 			Beispiel: grsf.bewilligung.getglaeubigerdaten.webservice.applikationsid
 * Damit wird bei den ganzen Request-Services die Property: grsf.bewilligung.getglaeubigerdaten.webservice
 * um die die Werte erweitert/spezifiziert
 * 
 * Will man für den ganze Prefix (z.B. wie oben grsf.bewilligung.getglaeubigerdaten.webservice) nach
 * einem bestimmten Property-Wert suchen, so muss man manuell eine Suche in den Properties pro Record-Suffix machen
 *
 */
@SuppressWarnings("javadoc")
public enum DynamicPropertyStandardRequest implements DynamicProperty{
	/**
	 * Each constant is a key suffix that createJNDIName appends after the dynamic parts.
	 */
	SYSTEMMODUS ("systemmodus"),
	APPLIKATIONSID ("applikationsid"),
	VERARBEITUNGSMODUS ("verarbeitungsmodus"),
	
	BEARBETIER_BEARBEITERID ("bearbeiter.bearbeiterid"),
	BEARBETIER_BEARBEITUNGSGRUND ("bearbeiter.bearbeitungsgrund"),
	BEARBETIER_MELDENDESTELLE ("bearbeiter.meldendestelle"),
	BEARBETIER_ORGEINHEITID ("bearbeiter.orgeinheitid"),
	BEARBETIER_TRAEGERID ("bearbeiter.traegerid"),
	
	BEARBETIER_BENUTZERKREIS ("bearbeiter.benutzerkreis")
	;
	
	private DynamicPropertyStandardRequest(final String suffix){
		this.suffix = suffix;
	}
	
	private final String suffix;
	
	@Override
	public String getSuffix() {
		return suffix;
	}

	@Override
	public String createJNDIName(final String... dynamicPart) {
		// Only the first dynamic part is checked; later parts are appended unchecked, so a null
		// there becomes the text "null" in the name.
		if(dynamicPart==null||dynamicPart.length==0||dynamicPart[0]==null){
			throw new IllegalArgumentException("dynamicPart[0] must not be null");
		}
		
		final StringBuilder sb = new StringBuilder();
		// Every part is followed by a dot, e.g. ("a.b", "svc") with suffix "applikationsid" gives
		// "a.b.svc.applikationsid".
		for(final String element:dynamicPart){
			sb.append(element);
			sb.append(".");
		}
		
		sb.append(getSuffix());
			
		return sb.toString();
	}

}
