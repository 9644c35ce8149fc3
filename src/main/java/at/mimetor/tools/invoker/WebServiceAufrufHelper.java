/*
 * Builds a JAX-WS client proxy for a service interface from configured properties. getService
 * checks its arguments and asks getUrlFor for the WSDL and endpoint URLs. It asks getQName, which
 * uses getNamespace, for the service and port names, then points the created port at the endpoint
 * URL. Each property lookup passes the parameter's properties prefix and the interface's simple
 * name to dynamicPropertyHelper. A configured base URL or namespace takes precedence over the one
 * set on WebServiceAufrufParameter.
 */
package at.mimetor.tools.invoker;

import at.mimetor.tools.logging.SLF4J;
import at.mimetor.tools.properties.DynamicPropertyHelper;
import at.mimetor.tools.properties.DynamicPropertyWebService;
import at.mimetor.tools.properties.JNDINameHelper;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;
import javax.xml.namespace.QName;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.Service;

import org.slf4j.Logger;

@ApplicationScoped
public class WebServiceAufrufHelper implements Serializable {

	private static final long serialVersionUID = 923926414013183967L;

	@Inject
    @SLF4J
    private Logger log;

    @Inject
    private DynamicPropertyHelper dynamicPropertyHelper;

    @SuppressWarnings("javadoc")
	private <T> String getNamespace(final Class<T> serviceInterface, final WebServiceAufrufParameter webServiceAufrufParameter){
    	// The configured namespace wins; the parameter's namespace is only a fallback, and an
    	// IllegalStateException is thrown only when both are null.
    	final String serviceNamespace = dynamicPropertyHelper.getValue(DynamicPropertyWebService.NAMESPACE, JNDINameHelper.JNDINameNotFoundStrategy.LOG_DEBUG, webServiceAufrufParameter.getWebServicePropertiesPrefix(), serviceInterface.getSimpleName());
    	final String defaultNamespace = webServiceAufrufParameter.getWebServiceNamespace();

    	String namespace;

    	if(serviceNamespace!=null){
    		namespace = serviceNamespace;
    	}
    	else{
    		if(defaultNamespace==null){
    			throw new IllegalStateException("Kein Namepsace für das Backend-Service "+serviceInterface.getSimpleName()+" in den Properties definiert!");
    		}

    		namespace = defaultNamespace;
    	}

    	return namespace;
    }

    @SuppressWarnings("javadoc")
	private QName getQName(final Class<?> serviceInterface, final DynamicPropertyWebService dynamicWebServiceProperty, final WebServiceAufrufParameter webServiceAufrufParameter) {
        // Service and port names share one namespace; only the local part differs, read from the
        // given property (QNAME_SERVICE or QNAME_PORT).
        return new QName(getNamespace(serviceInterface, webServiceAufrufParameter), dynamicPropertyHelper.getValue(dynamicWebServiceProperty, webServiceAufrufParameter.getWebServicePropertiesPrefix(), serviceInterface.getSimpleName()));
    }

    /**
     * Generiert via JNDI-Properties ein Interface-Bean der übergebenen Klasse mit den übergebenen Parametern v.a. DynamicPropertyWebService
     *
     * @param serviceInterface (klasse elines Interfaces) von dem ein Service-Proxy über das WebService Descriptor
     * @param <T> Ziel-Klasse nach casting
     * @return Generic-Object (Service-Bean mit generiertem Service-Proxy)
     * @throws MalformedURLException thrown if a malformed url is configured in the properties
     */
    @SuppressWarnings("unchecked")
	public <T> T getService(final Class<T> serviceInterface, final WebServiceAufrufParameter webServiceAufrufParameter) throws MalformedURLException {
        if (serviceInterface == null) {
            throw new IllegalArgumentException("serviceInterface should be Class<T> not null");
        }
        if (webServiceAufrufParameter == null) {
            throw new IllegalArgumentException("webServiceAufrufParameter should be WebServiceAufrufParameter not null");
        }

        // Both URLs start from the same base URL; only the suffix read for WSDL_LOCATION or
        // WEBSERVICE_LOCATION differs.
        final URL wsdlLocation = getUrlFor(serviceInterface, DynamicPropertyWebService.WSDL_LOCATION, webServiceAufrufParameter);
        final URL webServiceLocation = getUrlFor(serviceInterface, DynamicPropertyWebService.WEBSERVICE_LOCATION, webServiceAufrufParameter);

        // Each getQName call resolves the namespace again, so both names use the same fallback
        // rules.
        final QName qNameService = getQName(serviceInterface, DynamicPropertyWebService.QNAME_SERVICE, webServiceAufrufParameter);
        final QName qNamePort = getQName(serviceInterface, DynamicPropertyWebService.QNAME_PORT, webServiceAufrufParameter);

        if (log.isInfoEnabled()) {
            log.info("Erstelle WebService-Verbindung mit folgenden Daten:");
            log.info("    wsdlLocation: " + wsdlLocation);
            log.info("    webServiceLocation: " + webServiceLocation);
            log.info("    qNameService: " + qNameService);
            log.info("    qNamePort: " + qNamePort);
        }

        // The WSDL is read from wsdlLocation. Setting ENDPOINT_ADDRESS_PROPERTY then overrides the
        // address declared in that WSDL, so calls go to webServiceLocation. The cast relies on
        // JAX-WS port proxies implementing BindingProvider.
        final T service = Service.create(wsdlLocation, qNameService).getPort(qNamePort, serviceInterface);
        ((BindingProvider)service).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, webServiceLocation.toString());
        return service;
    }

    @SuppressWarnings("javadoc")
	private <T> URL getUrlFor(final Class<T> serviceInterface, final DynamicPropertyWebService dynamicWebServiceProperty, final WebServiceAufrufParameter webServiceAufrufParameter) throws MalformedURLException {
    	// The base URL is resolved with the same precedence as the namespace: properties first,
    	// then the parameter object, otherwise an IllegalStateException.
    	final String serviceURL = dynamicPropertyHelper.getValue(DynamicPropertyWebService.URL, JNDINameHelper.JNDINameNotFoundStrategy.LOG_DEBUG, webServiceAufrufParameter.getWebServicePropertiesPrefix(), serviceInterface.getSimpleName());
    	final String defaultURL = webServiceAufrufParameter.getWebServiceURL();

    	StringBuilder completeURL = new StringBuilder();

        if(serviceURL!=null){
        	completeURL.append(serviceURL);
        }
    	else{
    		if(defaultURL==null){
    			throw new IllegalStateException("Keine URL für das Backend-Service "+serviceInterface.getSimpleName()+" in den Properties definiert!");
    		}

    		completeURL.append(defaultURL);
    	}

        completeURL.append(dynamicPropertyHelper.getValue(dynamicWebServiceProperty, webServiceAufrufParameter.getWebServicePropertiesPrefix(), serviceInterface.getSimpleName()));

        // A malformed combined URL raises MalformedURLException, which getService passes on to its
        // caller.
        return new URL(completeURL.toString());

    }
}
