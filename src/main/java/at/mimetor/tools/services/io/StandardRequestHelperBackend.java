package at.mimetor.tools.services.io;

import at.mimetor.tools.logging.SLF4J;
import at.mimetor.tools.properties.DynamicPropertyHelper;
import at.mimetor.tools.properties.JNDINameHelper;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;

import org.slf4j.Logger;

/**
 * Service zum Prefillen der StandardRequest-Header
 */
@ApplicationScoped
public class StandardRequestHelperBackend{

	@Inject
	@SLF4J
	private Logger log;

	@Inject
	private DynamicPropertyHelper dynamicPropertyHelper;

	@Inject
	private TransaktionsIDGenerator transaktionsIDGenerator;

	/**
	 * Prefillt/überschreibt alle Felder der übergebenen Standardrequest mit den Daten aus den JNDI-Properties. <br/>
	 * Es wird die übergebene Standardrequest verändert und auch zurück retourniert!
	 * 
	 * @param request Standardrequest die verändert wird
	 * @param jndiPrefix Prefix in der JNDI für die Standardrequest
	 * @return Standardrequest (entspricht der übergebenen Standardrequest - aber mit ausgefüllten Feldern!)
	 */
	public StandardRequest fillAll(final StandardRequest request, final String jndiPrefix){
		// Passing a null serviceName makes the concrete lookup run with a null part, so in
		// practice the prefix-level value is used.
		fillNonBearbeiterFields(request, jndiPrefix, null);
		fillBearbeiterFieldsViaProperties(request, jndiPrefix, null);
		return request;
	}
	
	/**
	 * Prefillt/überschreibt alle Felder der übergebenen Standardrequest mit den Daten aus den JNDI-Properties. <br/>
	 * Es wird die übergebene Standardrequest verändert und auch zurück retourniert!
	 * 
	 * @param request Standardrequest die verändert wird
	 * @param jndiPrefix Prefix in der JNDI für die Standardrequest
	 * @param serviceName (optionaler) Name des Services, dann kann man folgendermassen erreichen:
	 * <pre>
	 * webservice.webservicexy.applikationsid=ABC
	 * webservice.webservicexy2.applikationsid=GHI
	 * 
	 * oder
	 * 
	 * webservice.applikationsid=ABC
	 * </pre>
	 * @return Standardrequest (entspricht der übergebenen Standardrequest - aber mit ausgefüllten Feldern!)
	 */
	public StandardRequest fillAll(final StandardRequest request, final String jndiPrefix, final String serviceName){
		fillNonBearbeiterFields(request, jndiPrefix, serviceName);
		fillBearbeiterFieldsViaProperties(request, jndiPrefix, serviceName);
		return request;
	}

	/**
	 * Prefillt/überschreibt alle Felder (ausgenommen die Bearbeiter-Felder, da diese i.d.R. von außen kommen) der übergebenen
	 * Standardrequest mit den Daten aus den JNDI-Properties. Es wird die übergebene Standardrequest verändert und auch zurück retourniert!
	 * 
	 * @param request Standardrequest die verändert wird
	 * @param jndiPrefix Prefix in der JNDI für die Standardrequest
	 * @param serviceName (optionaler) Name des Services, dann kann man folgendermassen erreichen:
	 * <pre>
	 * webservice.webservicexy.applikationsid=ABC
	 * webservice.webservicexy2.applikationsid=GHI
	 * 
	 * oder
	 * 
	 * webservice.applikationsid=ABC
	 * </pre>
	 * @return Standardrequest (entspricht der übergebenen Standardrequest - aber mit ausgefüllten Feldern!)
	 */
	public StandardRequest fillNonBearbeiterFields(final StandardRequest request, final String jndiPrefix, final String serviceName){

		// Both converters below throw unless the resolved value is exactly one character, so a
		// missing systemmodus or verarbeitungsmodus property aborts the fill after the application
		// ID has already been set.
		request.getHeader().setApplikationsID(getDefaultOrConcreteValue(DynamicPropertyStandardRequest.APPLIKATIONSID, jndiPrefix, serviceName));
		request.getHeader().setSystemmodus(convertToSystemmodus(getDefaultOrConcreteValue(DynamicPropertyStandardRequest.SYSTEMMODUS, jndiPrefix, serviceName)));
		request.getHeader().setVerarbeitungsmodus(convertToVerarbeitungsmodus(getDefaultOrConcreteValue(DynamicPropertyStandardRequest.VERARBEITUNGSMODUS, jndiPrefix, serviceName)));
		// A fresh transaction ID is generated on every call, overwriting any existing one.
		transaktionsIDGenerator.setTransaktionsID(request);

		return request;
	}

	/**
	 * Prefillt alle Bearbeiter-Felder der übergebenen Standardrequest mit den Daten aus den JNDI-Properties. <br/>
	 * Es wird die übergebene Standardrequest verändert und auch zurück retourniert!
	 * 
	 * @param request Standardrequest die verändert wird
	 * @param jndiPrefix Prefix in der JNDI für die Standardrequest
	 * @param serviceName (optionaler) Name des Services, dann kann man folgendermassen erreichen:
	 * <pre>
	 * webservice.webservicexy.applikationsid=ABC
	 * webservice.webservicexy2.applikationsid=GHI
	 * 
	 * oder
	 * 
	 * webservice.applikationsid=ABC
	 * </pre>
	 * @return Standardrequest (entspricht der übergebenen Standardrequest - aber mit ausgefüllten Feldern!)
	 */
	public StandardRequest fillBearbeiterFieldsViaProperties(final StandardRequest request, final String jndiPrefix, final String serviceName){
		// Bearbeiter fields are overwritten even when no property exists, leaving an empty or null
		// value and only a warning in the log.
		request.getHeader().getBearbeiter().setBearbeiterID(getDefaultOrConcreteValue(DynamicPropertyStandardRequest.BEARBETIER_BEARBEITERID, jndiPrefix, serviceName));
		request.getHeader().getBearbeiter().setBearbeitungsgrund(getDefaultOrConcreteValue(DynamicPropertyStandardRequest.BEARBETIER_BEARBEITUNGSGRUND, jndiPrefix, serviceName));
		request.getHeader().getBearbeiter().setMeldendeStelle(getDefaultOrConcreteValue(DynamicPropertyStandardRequest.BEARBETIER_MELDENDESTELLE, jndiPrefix, serviceName));
		request.getHeader().getBearbeiter().setOrgeinheitID(getDefaultOrConcreteValue(DynamicPropertyStandardRequest.BEARBETIER_ORGEINHEITID, jndiPrefix, serviceName));
		request.getHeader().getBearbeiter().setTraegerID(getDefaultOrConcreteValue(DynamicPropertyStandardRequest.BEARBETIER_TRAEGERID, jndiPrefix, serviceName));

		request.getHeader().getBearbeiter().setBenutzerkreis(getDefaultOrConcreteValue(DynamicPropertyStandardRequest.BEARBETIER_BENUTZERKREIS, jndiPrefix, serviceName));
		
		return request;
	}

	/**
	 * Kopiert sämtliche Datenfelder der StandardRequest from nach to.<br/>
	 * Es wird die zurück gelieferte StandardRequest to verändert!
	 * @param from StandardRequest von der die Daten kopiert werden
	 * @param to StandardRequest in die die Daten kopiert werden
	 * @return to.-StandardRequest in die die Daten geschrieben wurden!
	 */
	public StandardRequest copy(final StandardRequest from, final StandardRequest to){
		// The transaction ID is copied too, so "to" ends up with the same ID as "from" rather than
		// a new one.
		to.getHeader().setApplikationsID(from.getHeader().getApplikationsID());
		to.getHeader().setSystemmodus(from.getHeader().getSystemmodus());
		to.getHeader().setTransaktionsID(from.getHeader().getTransaktionsID());
		to.getHeader().setVerarbeitungsmodus(from.getHeader().getVerarbeitungsmodus());

		to.getHeader().getBearbeiter().setBearbeiterID(from.getHeader().getBearbeiter().getBearbeiterID());
		to.getHeader().getBearbeiter().setBearbeitungsgrund(from.getHeader().getBearbeiter().getBearbeitungsgrund());
		to.getHeader().getBearbeiter().setMeldendeStelle(from.getHeader().getBearbeiter().getMeldendeStelle());
		to.getHeader().getBearbeiter().setOrgeinheitID(from.getHeader().getBearbeiter().getOrgeinheitID());
		to.getHeader().getBearbeiter().setTraegerID(from.getHeader().getBearbeiter().getTraegerID());
		
		to.getHeader().getBearbeiter().setBenutzerkreis(from.getHeader().getBearbeiter().getBenutzerkreis());

		return to;
	}



	@SuppressWarnings("javadoc")
	private String getDefaultOrConcreteValue(final DynamicPropertyStandardRequest property, final String jndiPrefix, final String serviceName){

		String returnValue;

		// Default key is prefix.suffix; concrete key is prefix.serviceName.suffix. NOTHING means a
		// missing name produces no log of its own here.
		final String defaultValue = dynamicPropertyHelper.getValue(property, JNDINameHelper.JNDINameNotFoundStrategy.NOTHING, jndiPrefix);
		final String concreteValue = dynamicPropertyHelper.getValue(property, JNDINameHelper.JNDINameNotFoundStrategy.NOTHING, jndiPrefix, serviceName);

		//Wenn Namenpfad auf das konkrete Service einen Returnwert ungleich Leerstring wirft, so wird das konkrete Service verwendet, andernfalls das TX Framework Prefix
		if((concreteValue!=null)&&(!"".equals(concreteValue))){
			// An empty concrete value counts as missing, so a service-level entry cannot blank out
			// the prefix-level value.
			returnValue = concreteValue;
		}
		else{
			returnValue = defaultValue;
		}

		// Empty or null is only logged, not rejected; callers receive the value as it is.
		if((returnValue==null)||("".equals(returnValue))){
			log.warn("no JNDI-value found for "+property+", jndiPrefix: "+jndiPrefix+", serviceName: "+serviceName);
		}

		return returnValue;
	}


	private Systemmodus convertToSystemmodus(final String value){
		if((value == null)||"".equals(value)||(value.length()>1)){throw new IllegalArgumentException("value must be a single character but is '"+value+"'");}
		return Systemmodus.valueOf(value.charAt(0));
	}


	private Verarbeitungsmodus convertToVerarbeitungsmodus(final String value){
		if((value == null)||"".equals(value)||(value.length()>1)){throw new IllegalArgumentException("value must be a single character but is '"+value+"'");}
		return Verarbeitungsmodus.valueOf(value.charAt(0));
	}




}
