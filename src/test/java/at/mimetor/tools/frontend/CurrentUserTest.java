/*
 * Checks the @Current ApplicationUser bean against a BerezPrincipal on a mock request. Without a
 * principal the lookup yields null; with one, the user's names, VSNR and roles come from it.
 * Logout returns "success" and invalidates the HTTP session. A Weld bound session context backed
 * by a HashMap is active for the test and is deactivated in finally.
 */
package at.mimetor.tools.frontend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import at.mimetor.berez.principal.BerezPrincipal;
import at.mimetor.berez.principal.BerezPrincipal.Person;
import at.mimetor.berez.principal.BerezPrincipal.Rolle;
import at.mimetor.berez.principal.BerezPrincipal.Traeger;
import at.mimetor.tools.ContainerTest;
import at.mimetor.tools.frontend.user.ApplicationUser;
import at.mimetor.tools.frontend.util.Current;

import java.util.HashMap;
import java.util.List;
import java.util.Optional;

import javax.enterprise.util.AnnotationLiteral;

import org.apache.myfaces.test.mock.MockExternalContext22;
import org.apache.myfaces.test.mock.MockFacesContext22;
import org.apache.myfaces.test.mock.MockHttpServletRequest;
import org.apache.myfaces.test.mock.MockHttpServletResponse;
import org.apache.myfaces.test.mock.MockHttpSession;
import org.apache.myfaces.test.mock.MockServletContext;
import org.jboss.weld.context.bound.BoundLiteral;
import org.jboss.weld.context.bound.BoundSessionContext;
import org.junit.jupiter.api.Test;

class CurrentUserTest extends ContainerTest {

	@SuppressWarnings("all")
	static final AnnotationLiteral<Current> CURRENT = new AnnotationLiteral<Current>() {};

	@Test
	void aktuellerBenutzerKommtAusDemPrincipal() {
		// The bound session context keeps its beans in the associated map, so the session scope
		// works without a servlet container.
		BoundSessionContext session = bean(BoundSessionContext.class, BoundLiteral.INSTANCE);
		session.associate(new HashMap<>());
		session.activate();
		try {
			MockHttpSession httpSession = new MockHttpSession();
			MockHttpServletRequest request = new MockHttpServletRequest(httpSession);
			new MockFacesContext22(new MockExternalContext22(new MockServletContext(), request, new MockHttpServletResponse()));
			assertNull(bean(ApplicationUser.class, CURRENT));

			// The principal is set after the first lookup, and the second lookup already reflects
			// it.
			request.setUserPrincipal(new BerezPrincipal("mhuber", new Person("Huber Maria", "Maria", "Huber", Optional.of("1234010180")),
					new Traeger("13"), List.of(new Rolle("LESER"), new Rolle("SCHREIBER")), List.of()));
			ApplicationUser user = bean(ApplicationUser.class, CURRENT);
			assertEquals("Huber Maria", user.getBenutzername());
			assertEquals("Maria", user.getVorname());
			assertEquals("Huber", user.getFamilienname());
			assertEquals("1234010180", user.getVsnr());
			assertEquals(List.of("LESER", "SCHREIBER"), user.getRollen());
			assertEquals("LESER, SCHREIBER", user.getRollenAsString());
			assertTrue(user.hasRolle("SCHREIBER"));
			// Role names are compared case-sensitively, so "leser" does not match "LESER".
			assertFalse(user.hasRolle("leser"));

			assertEquals("success", user.logout());
			// The mock session throws IllegalStateException once invalidated, which shows that
			// logout ended the session.
			assertThrows(IllegalStateException.class, () -> httpSession.getAttribute("x"));
		} finally {
			session.deactivate();
		}
	}
}
