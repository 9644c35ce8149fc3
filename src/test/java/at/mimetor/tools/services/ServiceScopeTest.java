/*
 * Checks the service scope: an interceptor gives each service call its own response, and a context
 * holds that response. Service is intercepted by RunWithinServiceScope. It records what
 * ServiceAccess returns during the call, so a test can compare that with the returned response.
 * Other tests drive ServiceContext.run and WithinServiceScope directly. MeldungenTest also uses
 * aufrufen to turn a thrown exception into messages.
 */
package at.mimetor.tools.services;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import at.mimetor.tools.ContainerTest;
import at.mimetor.tools.messages.Meldung;
import at.mimetor.tools.services.cdi.ServiceAccess;
import at.mimetor.tools.services.cdi.ServiceContext;
import at.mimetor.tools.services.cdi.WithinServiceScope;
import at.mimetor.tools.services.converter.MeldungenErstellen;
import at.mimetor.tools.services.ejb.RunWithinServiceScope;
import at.mimetor.tools.services.io.StandardRequest;
import at.mimetor.tools.services.io.StandardResponse;

import java.util.ArrayList;
import java.util.List;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.ContextNotActiveException;
import javax.inject.Inject;
import javax.interceptor.Interceptors;

import org.junit.jupiter.api.Test;

class ServiceScopeTest extends ContainerTest {

	/** A service as an application writes it. */
	@ApplicationScoped
	@MeldungenErstellen
	@Interceptors(RunWithinServiceScope.class)
	public static class Service {

		@Inject
		ServiceAccess serviceAccess;

		/**
		 * Static so a test can read, after the call, the response the service saw inside it; each
		 * call overwrites it.
		 */
		static StandardResponse gesehen;

		/**
		 * A non-null fehler is thrown inside the scope. aufrufen shows that it comes back as
		 * messages on a returned response instead of propagating.
		 */
		public StandardResponse ausfuehren(StandardRequest request, Exception fehler) throws Exception {
			gesehen = serviceAccess.getResponse();
			if (fehler != null) {
				throw fehler;
			}
			return new StandardResponse();
		}

		/**
		 * This method and the next three break the expected signature of a StandardRequest
		 * parameter and a StandardResponse result. The second test expects each call to be
		 * rejected with IllegalArgumentException.
		 */
		public void ohneResponse(StandardRequest request) {
		}

		public String fremdeResponse(StandardRequest request) {
			return "";
		}

		public StandardResponse ohneRequest() {
			return null;
		}

		public StandardResponse fremderRequest(String request) {
			return null;
		}
	}

	static List<Meldung> aufrufen(Exception fehler) throws Exception {
		// Returns the messages that the interceptor placed on the response for the thrown
		// exception.
		return bean(Service.class).ausfuehren(new StandardRequest(), fehler).getMeldungen().getMeldungen();
	}

	@Test
	void serviceLaeuftMitFrischerResponseImServiceScope() throws Exception {
		Service service = bean(Service.class);
		StandardResponse response = service.ausfuehren(new StandardRequest(), null);
		// The returned response is the same instance that ServiceAccess gave out during the call.
		assertSame(response, Service.gesehen);
		assertTrue(response.getMeldungen().getMeldungen().isEmpty());
		// Each call gets a fresh response.
		assertNotSame(response, service.ausfuehren(new StandardRequest(), null));
	}

	@Test
	void runWithinServiceScopeWeistFalscheAufrufeAb() {
		Service service = bean(Service.class);
		assertThrows(IllegalArgumentException.class, () -> service.ohneRequest());
		assertThrows(IllegalArgumentException.class, () -> service.fremderRequest("x"));
		assertThrows(IllegalArgumentException.class, () -> service.ohneResponse(new StandardRequest()));
		assertThrows(IllegalArgumentException.class, () -> service.fremdeResponse(new StandardRequest()));
	}

	@Test
	void serviceContextGibtJedemLaufEigeneBeans() {
		ServiceAccess access = bean(ServiceAccess.class);
		// Outside ServiceContext.run no context is active, so getResponse throws.
		assertThrows(ContextNotActiveException.class, () -> access.getResponse());
		StandardResponse aussen = new StandardResponse();
		List<StandardResponse> innen = new ArrayList<>();
		ServiceContext.run(() -> {
			access.setResponse(aussen);
			// A nested run starts with its own beans, so the inner call sees null rather than
			// aussen. After the nested run ends, the outer response is visible again.
			ServiceContext.run(() -> innen.add(access.getResponse()));
			innen.add(access.getResponse());
		});
		assertEquals(null, innen.get(0));
		assertSame(aussen, innen.get(1));
	}

	@Test
	void withinServiceScopeLiefertDieResponseDesServiceAccess() {
		ServiceAccess access = bean(ServiceAccess.class);
		List<StandardResponse> gesehen = new ArrayList<>();
		Object response = new WithinServiceScope<StandardResponse>(StandardResponse.class, new StandardRequest()) {
			@Override
			protected void runWithinServiceScope() {
				gesehen.add(access.getResponse());
			}
		}.execute();
		// execute returns the response that ServiceAccess held while runWithinServiceScope ran.
		assertSame(response, gesehen.get(0));
	}
}
