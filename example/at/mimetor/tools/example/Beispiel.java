/*
 * Runs the library the way a host application would: it starts a Weld SE container, binds the
 * BeanManager and a set of header values in JNDI, and activates a request context. It then fills a
 * StandardRequest from the JNDI values under the prefix "beispiel". Next it calls
 * AntragService.pruefen with a valid, an empty and a null Antragsnummer and prints the Meldungen
 * of each response. The request context is deactivated before try-with-resources closes the
 * container.
 */
package at.mimetor.tools.example;

import at.mimetor.tools.messages.Meldung;
import at.mimetor.tools.services.converter.MeldungenErstellen;
import at.mimetor.tools.services.ejb.RunWithinServiceScope;
import at.mimetor.tools.services.io.StandardRequest;
import at.mimetor.tools.services.io.StandardRequestHelperBackend;
import at.mimetor.tools.services.io.StandardResponse;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.control.RequestContextController;
import javax.interceptor.Interceptors;
import javax.naming.InitialContext;

import org.jboss.weld.environment.se.Weld;
import org.jboss.weld.environment.se.WeldContainer;

/**
 * Uses the library as an application does: Weld SE is the container, simple-jndi the naming service.
 */
public class Beispiel {

	/** A service of the application: its exceptions come back as Meldungen on the response. */
	@ApplicationScoped
	@MeldungenErstellen
	@Interceptors(RunWithinServiceScope.class)
	public static class AntragService {

		public StandardResponse pruefen(StandardRequest request, String antragsnummer) {
			// A null Antragsnummer fails here with a NullPointerException from isEmpty, and an
			// empty one fails with the IllegalArgumentException below.
			if (antragsnummer.isEmpty()) {
				throw new IllegalArgumentException("Antragsnummer fehlt");
			}
			return null;
		}
	}

	public static void main(String[] args) throws Exception {
		try (WeldContainer container = new Weld().initialize()) {
			// the host's part: BeanManager and values in JNDI, an active request context
			InitialContext jndi = new InitialContext();
			// The subcontext must exist before any name below java:comp can be bound.
			jndi.createSubcontext("java:comp");
			jndi.bind("java:comp/BeanManager", container.getBeanManager());
			// Each pair is bound as "beispiel." plus its key. 'P' and 'O' are the code letters of
			// Systemmodus.PRODUKTION and Verarbeitungsmodus.ONLINE.
			String[][] werte = {{"applikationsid", "ANTRAG"}, {"systemmodus", "P"}, {"verarbeitungsmodus", "O"},
					{"bearbeiter.bearbeiterid", "batch"}, {"bearbeiter.bearbeitungsgrund", "Nachtlauf"},
					{"bearbeiter.meldendestelle", "4711"}, {"bearbeiter.orgeinheitid", "ABT1"}, {"bearbeiter.traegerid", "13"},
					{"bearbeiter.benutzerkreis", "S"}};
			for (String[] wert : werte) {
				jndi.bind("beispiel." + wert[0], wert[1]);
			}
			RequestContextController requestContext = container.select(RequestContextController.class).get();
			requestContext.activate();

			// the application's part
			StandardRequest request = container.select(StandardRequestHelperBackend.class).get().fillAll(new StandardRequest(), "beispiel");
			System.out.println("Header: " + request.getHeader());

			AntragService service = container.select(AntragService.class).get();
			for (String antragsnummer : new String[] {"A-1", "", null}) {
				System.out.println("Antrag " + antragsnummer + ":");
				for (Meldung meldung : service.pruefen(request, antragsnummer).getMeldungen().getMeldungen()) {
					System.out.println("  " + meldung);
				}
			}
			requestContext.deactivate();
		}
	}
}
