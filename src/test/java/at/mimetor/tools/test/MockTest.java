/*
 * Checks two test aids. A class marked @Mock replaces the real implementation wherever its
 * interface is injected, and a request-bound ServiceContext holds one map of values. Both
 * EchtesAdressbuch and MockAdressbuch implement Adressbuch, and Anwendung injects the interface.
 */
package at.mimetor.tools.test;

import static org.junit.jupiter.api.Assertions.assertEquals;

import at.mimetor.tools.ContainerTest;
import at.mimetor.tools.services.context.ServiceContext;

import javax.enterprise.context.Dependent;
import javax.inject.Inject;

import org.junit.jupiter.api.Test;

class MockTest extends ContainerTest {

	public interface Adressbuch {
		String suche(String name);
	}

	@Dependent
	public static class EchtesAdressbuch implements Adressbuch {
		@Override
		public String suche(String name) {
			return "echt";
		}
	}

	@Mock
	public static class MockAdressbuch implements Adressbuch {
		@Override
		public String suche(String name) {
			return "mock";
		}
	}

	@Dependent
	public static class Anwendung {
		@Inject
		Adressbuch adressbuch;
	}

	@Test
	void mockErsetztDieEchteBean() {
		assertEquals("mock", bean(Anwendung.class).adressbuch.suche("x"));
	}

	@Test
	void serviceContextTeiltEineMapProRequest() {
		ServiceContext kontext = bean(ServiceContext.class);
		kontext.setBearbeiterId("mhuber");
		kontext.put("eigener", 5);
		// setBearbeiterId stores the value under the key BEARBEITER_ID, and a second lookup in the
		// same request sees the same map.
		assertEquals("mhuber", bean(ServiceContext.class).get("BEARBEITER_ID"));
		assertEquals(Integer.valueOf(5), bean(ServiceContext.class).get("eigener"));
		// getTransaktionsId reads the same map under TRANSAKTIONS_ID.
		kontext.put("TRANSAKTIONS_ID", "tx1");
		assertEquals("tx1", kontext.getTransaktionsId());
		// Restarting the request context discards the map, so the new bean has no Bearbeiter id.
		deactivateRequestContext();
		activateRequestContext();
		assertEquals(null, bean(ServiceContext.class).getBearbeiterId());
	}
}
