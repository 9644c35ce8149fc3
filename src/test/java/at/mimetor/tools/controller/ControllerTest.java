/*
 * Tests the interceptor behind @Controller on a request-scoped bean, taking the principal and
 * roles from a mock request inside a mock faces context. Annotated actions run only for a
 * logged-in user with a role from rolesAllowed, or for any logged-in user with anyRoleAllowed.
 * Other actions fail with SecurityException before their body runs. Plain setters and the boolean
 * getter need no login, String setters pass through the registered string checkers in order, and
 * actions are logged to System.err.
 */
package at.mimetor.tools.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import at.mimetor.tools.ContainerTest;
import at.mimetor.tools.callback.InterceptorCallback;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import javax.enterprise.context.RequestScoped;
import javax.interceptor.InvocationContext;

import org.apache.myfaces.test.mock.MockExternalContext22;
import org.apache.myfaces.test.mock.MockFacesContext22;
import org.apache.myfaces.test.mock.MockHttpServletRequest;
import org.apache.myfaces.test.mock.MockHttpServletResponse;
import org.apache.myfaces.test.mock.MockServletContext;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ControllerTest extends ContainerTest {

	/**
	 * Static so that bean methods and the Pruefer callbacks can append to it; it is cleared before
	 * each test.
	 */
	static final List<String> AUFRUFE = new ArrayList<>();

	@Controller
	@RequestScoped
	public static class AntragController {

		@ControllerAction(rolesAllowed = {"LESER", "SCHREIBER"})
		public String speichern(String antrag, int anzahl) {
			AUFRUFE.add("speichern");
			return antrag + anzahl;
		}

		@ControllerAction(anyRoleAllowed = true)
		public void oeffnen() {
			AUFRUFE.add("oeffnen");
		}

		@ControllerAction
		public void ohneRollen() {
			AUFRUFE.add("ohneRollen");
		}

		public void ohneKonfiguration() {
			AUFRUFE.add("ohneKonfiguration");
		}

		public String isOffen() {
			AUFRUFE.add("isOffen");
			return "";
		}

		public void setName(String name) {
			AUFRUFE.add("setName " + name);
		}

		public void setAnzahl(int anzahl) {
			AUFRUFE.add("setAnzahl");
		}

		public boolean isAktiv() {
			AUFRUFE.add("isAktiv");
			return true;
		}
	}

	private MockHttpServletRequest request;

	@BeforeEach
	void anmelden() {
		AUFRUFE.clear();
		request = new MockHttpServletRequest();
		new MockFacesContext22(new MockExternalContext22(new MockServletContext(), request, new MockHttpServletResponse()));
	}

	/**
	 * String checkers are registered statically on ControllerInterceptor, so they are removed
	 * after each test to keep them out of the next one.
	 */
	@AfterEach
	void aufraeumen() {
		ControllerInterceptor.clearStringChecker();
	}

	/**
	 * Roles add up on the shared request within one test. After benutzer("maria", "SCHREIBER"), a
	 * later benutzer("karl", "GAST") holds both roles.
	 */
	private AntragController benutzer(String name, String... rollen) {
		request.setUserPrincipal(() -> name);
		for (String rolle : rollen) {
			request.addUserRole(rolle);
		}
		return bean(AntragController.class);
	}

	@Test
	void aktionLaeuftFuerAngemeldetenBenutzerMitRolle() {
		assertEquals("A7", benutzer("maria", "SCHREIBER").speichern("A", 7));
		benutzer("karl", "GAST").oeffnen();
		assertEquals(List.of("speichern", "oeffnen"), AUFRUFE);
	}

	@Test
	void aktionenOhneBerechtigungWerdenVorDemAufrufAbgewiesen() {
		// No principal is set, so even the anyRoleAllowed action is rejected.
		AntragController ohneAnmeldung = bean(AntragController.class);
		assertThrows(SecurityException.class, () -> ohneAnmeldung.oeffnen());
		AntragController gast = benutzer("karl", "GAST");
		assertThrows(SecurityException.class, () -> gast.speichern("A", 1));
		assertThrows(SecurityException.class, () -> gast.ohneRollen());
		assertThrows(SecurityException.class, () -> gast.ohneKonfiguration());
		// Rejected like an action, while isAktiv runs without login in the next test; isOffen
		// returns a String.
		assertThrows(SecurityException.class, () -> gast.isOffen());
		assertTrue(AUFRUFE.isEmpty());
	}

	@Test
	void getterUndSetterOhneStringLaufenOhneAnmeldung() {
		AntragController controller = bean(AntragController.class);
		controller.setAnzahl(3);
		assertTrue(controller.isAktiv());
		controller.setName("x");
		assertEquals(List.of("setAnzahl", "isAktiv", "setName x"), AUFRUFE);
	}

	static class Pruefer implements InterceptorCallback {
		private static final long serialVersionUID = 1L;
		private final String name;

		Pruefer(String name) {
			this.name = name;
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public void callback(InvocationContext ctx) {
			// Records its name and the first argument, then replaces the arguments with its own
			// name, so the next checker and finally the setter see that name.
			AUFRUFE.add(name + " " + ctx.getParameters()[0]);
			ctx.setParameters(new Object[] {name});
		}
	}

	@Test
	void stringSetterLaufenDurchDieCallbacksInReihenfolge() {
		ControllerInterceptor.addStringChecker(new Pruefer("erster"));
		ControllerInterceptor.addStringChecker(new Pruefer("zweiter"));
		bean(AntragController.class).setName("Huber");
		// Trace: "Huber" reaches erster, which passes on "erster". Zweiter records that and passes
		// on "zweiter", which setName receives.
		assertEquals(List.of("erster Huber", "zweiter erster", "setName zweiter"), AUFRUFE);

		ControllerInterceptor.clearStringChecker();
		bean(AntragController.class).setName("Maier");
		// AUFRUFE is not cleared within the test, so this is the fourth entry; with no checkers,
		// the argument arrives unchanged.
		assertEquals("setName Maier", AUFRUFE.get(3));
		assertThrows(IllegalArgumentException.class, () -> ControllerInterceptor.addStringChecker(null));
	}

	@Test
	void aktionenWerdenMitParameternUndDauerGeloggt() {
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// System.err is captured to check the log and is restored in finally even when the call
		// fails.
		System.setErr(new PrintStream(log, true));
		try {
			assertEquals("Antrag42", benutzer("maria", "LESER").speichern("Antrag", 42));
		} finally {
			System.setErr(err);
		}
		assertTrue(log.toString().contains("    Antrag"), log.toString());
		assertTrue(log.toString().contains("    42"));
		assertTrue(log.toString().matches("(?s).*Methode speichern, Klasse \\S+ benötigte \\d+ms.*"));
	}
}
