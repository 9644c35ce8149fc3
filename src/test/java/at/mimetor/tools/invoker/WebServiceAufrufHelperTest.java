/*
 * Publishes a JAX-WS endpoint for a small adding service on a free local port and tests the
 * proxies built by WebServiceAufrufHelper. Settings are bound in JNDI under two prefixes. The
 * "ws.jndi" prefix also holds URL and namespace, which take precedence over the wrong values in
 * the call parameter. The "ws.param" prefix lacks them, so the parameter's own URL and namespace
 * are used, and a null for either gives IllegalStateException.
 */
package at.mimetor.tools.invoker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import at.mimetor.tools.ContainerTest;

import java.net.ServerSocket;

import javax.jws.WebService;
import javax.xml.ws.Endpoint;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class WebServiceAufrufHelperTest extends ContainerTest {

	static final String NAMESPACE = "http://rechner.test/";

	@WebService(targetNamespace = NAMESPACE)
	public interface Rechner {
		int addiere(int a, int b);
	}

	/**
	 * endpointInterface names the nested interface by its binary name, with $.
	 */
	@WebService(targetNamespace = NAMESPACE, serviceName = "RechnerService", portName = "RechnerPort",
			endpointInterface = "at.mimetor.tools.invoker.WebServiceAufrufHelperTest$Rechner")
	public static class RechnerImpl implements Rechner {
		@Override
		public int addiere(int a, int b) {
			return a + b;
		}
	}

	static Endpoint endpoint;
	static String url;

	@BeforeAll
	static void veroeffentlichen() throws Exception {
		// Port 0 makes the system choose a free port. The socket is closed before publishing so
		// the endpoint can bind that port.
		try (ServerSocket socket = new ServerSocket(0)) {
			url = "http://127.0.0.1:" + socket.getLocalPort();
		}
		endpoint = Endpoint.publish(url + "/rechner", new RechnerImpl());
		for (String prefix : new String[] {"ws.jndi", "ws.param"}) {
			// Locations are paths without a host. The base URL comes from JNDI for "ws.jndi" and
			// from the call parameter for "ws.param".
			bind(prefix + ".Rechner.wsdl.location", "/rechner?wsdl");
			bind(prefix + ".Rechner.webservice.location", "/rechner");
			bind(prefix + ".Rechner.qname.service", "RechnerService");
			bind(prefix + ".Rechner.qname.port", "RechnerPort");
		}
		bind("ws.jndi.Rechner.url", url);
		bind("ws.jndi.Rechner.namespace", NAMESPACE);
	}

	@AfterAll
	static void beenden() {
		endpoint.stop();
	}

	static WebServiceAufrufParameter parameter(String prefix, String url, String namespace) {
		WebServiceAufrufParameter parameter = new WebServiceAufrufParameter();
		parameter.setWebServicePropertiesPrefix(prefix);
		parameter.setWebServiceURL(url);
		parameter.setWebServiceNamespace(namespace);
		return parameter;
	}

	@Test
	void proxyMitWertenAusJndi() throws Exception {
		WebServiceAufrufHelper helper = bean(WebServiceAufrufHelper.class);
		assertEquals(5, helper.getService(Rechner.class, parameter("ws.jndi", "http://falsch.invalid", "urn:falsch")).addiere(2, 3));
	}

	@Test
	void urlUndNamespaceAusDemParameter() throws Exception {
		WebServiceAufrufHelper helper = bean(WebServiceAufrufHelper.class);
		assertEquals(7, helper.getService(Rechner.class, parameter("ws.param", url, NAMESPACE)).addiere(3, 4));
		assertThrows(IllegalStateException.class, () -> helper.getService(Rechner.class, parameter("ws.param", null, NAMESPACE)));
		assertThrows(IllegalStateException.class, () -> helper.getService(Rechner.class, parameter("ws.param", url, null)));
	}
}
