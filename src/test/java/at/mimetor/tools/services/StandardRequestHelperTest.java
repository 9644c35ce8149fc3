/*
 * Checks how request headers are filled from bound values and from a signed-in principal.
 * werteBinden binds one set of values under the prefix std and overrides for the service antrag
 * under std.antrag. It also binds an invalid system mode under falsch. Tests fill a
 * StandardRequest through StandardRequestHelperBackend or StandardRequestHelper and compare all
 * header fields at once through felder. Single-letter codes become values of the Systemmodus and
 * Verarbeitungsmodus enums.
 */
package at.mimetor.tools.services;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import at.mimetor.berez.principal.BerezPrincipal;
import at.mimetor.berez.principal.BerezPrincipal.Organisationseinheit;
import at.mimetor.berez.principal.BerezPrincipal.Rolle;
import at.mimetor.berez.principal.BerezPrincipal.Traeger;
import at.mimetor.tools.ContainerTest;
import at.mimetor.tools.services.io.StandardRequest;
import at.mimetor.tools.services.io.StandardRequest.Bearbeiter;
import at.mimetor.tools.services.io.StandardRequestHelper;
import at.mimetor.tools.services.io.StandardRequestHelperBackend;
import at.mimetor.tools.services.io.Systemmodus;
import at.mimetor.tools.services.io.Verarbeitungsmodus;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class StandardRequestHelperTest extends ContainerTest {

	/**
	 * Runs once before all tests, so every test reads the same bound values.
	 */
	@BeforeAll
	static void werteBinden() {
		String[][] werte = {{"applikationsid", "APP"}, {"systemmodus", "T"}, {"verarbeitungsmodus", "O"},
				{"bearbeiter.bearbeiterid", "batch"}, {"bearbeiter.bearbeitungsgrund", "Nachtlauf"},
				{"bearbeiter.meldendestelle", "M1"}, {"bearbeiter.orgeinheitid", "OE1"}, {"bearbeiter.traegerid", "11"},
				{"bearbeiter.benutzerkreis", "S"}};
		for (String[] wert : werte) {
			bind("std." + wert[0], wert[1]);
		}
		// Values under std.antrag take precedence over those under std when the service antrag is
		// given; keys not bound here fall back to std.
		bind("std.antrag.applikationsid", "ANTRAG");
		bind("std.antrag.verarbeitungsmodus", "B");
		bind("std.antrag.bearbeiter.bearbeiterid", "");
		// A full word where a one-letter code is expected, used to provoke
		// IllegalArgumentException.
		bind("falsch.systemmodus", "TEST");
	}

	static String felder(StandardRequest request) {
		StandardRequest.Header h = request.getHeader();
		Bearbeiter b = h.getBearbeiter();
		// Joins nine fields with a bar in a fixed order. String.join writes a null field as the
		// text null.
		return String.join("|", h.getApplikationsID(), h.getSystemmodus().name(), h.getVerarbeitungsmodus().name(),
				b.getBearbeiterID(), b.getBearbeitungsgrund(), b.getMeldendeStelle(), b.getOrgeinheitID(), b.getTraegerID(),
				b.getBenutzerkreis());
	}

	@Test
	void headerAusJndiMitFrischerTransaktionsId() {
		StandardRequestHelperBackend backend = bean(StandardRequestHelperBackend.class);
		StandardRequest request = backend.fillAll(new StandardRequest(), "std");
		// The codes T and O become TEST and ONLINE.
		assertEquals("APP|TEST|ONLINE|batch|Nachtlauf|M1|OE1|11|S", felder(request));
		String id = request.getHeader().getTransaktionsID();
		// The transaction id consists of 13 letters or digits.
		assertTrue(id.matches("[0-9a-zA-Z]{13}"), id);
		// Filling the non-Bearbeiter fields again assigns a new transaction id.
		assertNotEquals(id, backend.fillNonBearbeiterFields(request, "std", null).getHeader().getTransaktionsID());

		// copy carries over every header field, the transaction id included.
		StandardRequest kopie = backend.copy(request, new StandardRequest());
		assertEquals(felder(request), felder(kopie));
		assertEquals(request.getHeader().getTransaktionsID(), kopie.getHeader().getTransaktionsID());
	}

	@Test
	void wertDesServicesVorDemDesPrefix() {
		StandardRequestHelperBackend backend = bean(StandardRequestHelperBackend.class);
		// ANTRAG and B come from std.antrag, so the mode is BATCH. The Bearbeiter fields still
		// come from std.
		assertEquals("ANTRAG|TEST|BATCH|batch|Nachtlauf|M1|OE1|11|S", felder(backend.fillAll(new StandardRequest(), "std", "antrag")));

		// Nothing is bound under the prefix leer, so the Bearbeiter id stays null.
		StandardRequest request = backend.fillBearbeiterFieldsViaProperties(new StandardRequest(), "leer", "antrag");
		assertNull(request.getHeader().getBearbeiter().getBearbeiterID());
		// TEST is not a one-letter code, so filling with the prefix falsch fails.
		assertThrows(IllegalArgumentException.class, () -> backend.fillNonBearbeiterFields(new StandardRequest(), "falsch", null));
		assertThrows(IllegalArgumentException.class, () -> Verarbeitungsmodus.valueOf('X'));
		assertEquals(Systemmodus.PRODUKTION, Systemmodus.valueOf('P'));
	}

	@Test
	void bearbeiterAusDemPrincipal() {
		BerezPrincipal principal = new BerezPrincipal("mhuber", null, new Traeger("13"), List.of(), List.of(
				new Organisationseinheit("Einkauf", List.of(new Rolle("LESER"))),
				new Organisationseinheit("Abteilung Nord", List.of(new Rolle("LESER"), new Rolle("SCHREIBER"))),
				new Organisationseinheit("Abteilung Süd", List.of(new Rolle("SCHREIBER")))));
		StandardRequestHelper helper = bean(StandardRequestHelper.class);
		// The Bearbeiter fields come from the principal: the user name as id, Traeger code 13 as
		// meldende Stelle and Traeger id, grund null and benutzerkreis B. The expected unit,
		// Abteilung with a trailing space, is the first ten characters of Abteilung Nord. That is
		// the first unit listed with the role SCHREIBER.
		assertEquals("ANTRAG|TEST|BATCH|mhuber|null|13|Abteilung |13|B",
				felder(helper.fillAll(new StandardRequest(), "std", "antrag", principal, "SCHREIBER")));
		// For LESER the first matching unit is Einkauf, which is shorter than ten characters and
		// kept whole.
		assertEquals("APP|TEST|ONLINE|mhuber|null|13|Einkauf|13|B", felder(helper.fillAll(new StandardRequest(), "std", principal, "LESER")));
		// No unit holds ADMIN, so the unit id is empty.
		assertEquals("", helper.fillAll(new StandardRequest(), "std", principal, "ADMIN").getHeader().getBearbeiter().getOrgeinheitID());

		// Without a principal, the Bearbeiter fields come from the bound values, as with the
		// backend.
		assertEquals("APP|TEST|ONLINE|batch|Nachtlauf|M1|OE1|11|S", felder(helper.fillAll(new StandardRequest(), "std")));
		assertEquals("ANTRAG|TEST|BATCH|batch|Nachtlauf|M1|OE1|11|S", felder(helper.fillAll(new StandardRequest(), "std", "antrag")));
	}
}
