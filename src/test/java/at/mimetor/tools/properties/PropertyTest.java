/*
 * Checks that configuration values are injected into fields annotated with @Property, and checks
 * the lookup helpers behind that injection. Each test binds values by name through the inherited
 * bind, then obtains a bean, so injection reads the values bound just before. Einstellungen
 * gathers one field per case: conversion to the field's type, defaults, unparseable input and an
 * empty key. Later tests call PropertyHelper, JNDINameHelper and DynamicPropertyHelper directly.
 */
package at.mimetor.tools.properties;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import at.mimetor.tools.ContainerTest;
import at.mimetor.tools.logging.SLF4J;
import at.mimetor.tools.properties.JNDINameHelper.JNDINameNotFoundStrategy;
import at.mimetor.tools.services.io.DynamicPropertyStandardRequest;

import javax.enterprise.context.Dependent;
import javax.inject.Inject;

import org.junit.jupiter.api.Test;
import org.slf4j.Logger;

class PropertyTest extends ContainerTest {

	/**
	 * Dependent scope gives each bean call a new instance, so every test sees the values it bound
	 * just before.
	 */
	@Dependent
	public static class Einstellungen {
		@Inject @SLF4J Logger log;
		@Inject @Property(key = "app.name") String name;
		@Inject @Property(key = "app.timeout") Long timeout;
		/**
		 * A bound value wins over the default: the first test binds 9 and expects 9, not 3.
		 */
		@Inject @Property(key = "app.versuche", defaultValue = "3") Integer versuche;
		@Inject @Property(key = "app.aktiv") Boolean aktiv;
		@Inject @Property(key = "app.modus") Character modus;
		/**
		 * The first test binds this as an Integer rather than a String, and the field still
		 * receives 8080.
		 */
		@Inject @Property(key = "app.port") Integer port;
		@Inject @Property(key = "app.fehlt", defaultValue = "7") Long fehlt;
		/**
		 * A bound empty string counts as not set, so the default standard is injected.
		 */
		@Inject @Property(key = "app.leer", defaultValue = "standard") String leer;
		@Inject @Property(key = "app.kaputt", defaultValue = "5") Integer kaputt;
		/**
		 * Same unparseable key as kaputt, but here the default cannot be parsed either, and the
		 * second test expects 0.
		 */
		@Inject @Property(key = "app.kaputt", defaultValue = "auch kaputt") Integer ganzKaputt;
		/**
		 * An empty key yields the default, here true.
		 */
		@Inject @Property(key = "", defaultValue = "true") Boolean ohneKey;
	}

	@Test
	void werteAusJndiMitDemTypDesFeldes() {
		bind("app.name", "Antrag");
		bind("app.timeout", "30000");
		bind("app.versuche", "9");
		bind("app.aktiv", "true");
		bind("app.modus", "T");
		bind("app.port", 8080);
		Einstellungen e = bean(Einstellungen.class);
		assertEquals("Antrag", e.name);
		assertEquals(30000L, e.timeout);
		assertEquals(9, e.versuche);
		assertEquals(true, e.aktiv);
		assertEquals('T', e.modus);
		assertEquals(8080, e.port);
		// The @SLF4J logger is named after the class it is injected into.
		assertEquals(Einstellungen.class.getName(), e.log.getName());
	}

	@Test
	void defaultWennNichtGesetztOderNichtCastbar() {
		bind("app.leer", "");
		bind("app.kaputt", "zwölf");
		Einstellungen e = bean(Einstellungen.class);
		assertEquals(7L, e.fehlt);
		assertEquals("standard", e.leer);
		assertEquals(5, e.kaputt);
		assertEquals(0, e.ganzKaputt);
		assertEquals(true, e.ohneKey);
	}

	@Test
	void getPropertyUndStrategienFuerFehlendeNamen() {
		bind("ph.wert", "w");
		PropertyHelper helper = bean(PropertyHelper.class);
		assertEquals("w", helper.getProperty("ph.wert"));
		assertEquals("d", helper.getProperty("ph.fehlt", "d"));
		// A null name also falls back to the given default.
		assertEquals("d", helper.getProperty(null, "d"));
		assertNull(helper.getProperty("ph.fehlt", JNDINameNotFoundStrategy.NOTHING));
		assertThrows(IllegalStateException.class, () -> helper.getProperty("ph.fehlt", JNDINameNotFoundStrategy.THROW_EXCEPTION));

		JNDINameHelper jndi = bean(JNDINameHelper.class);
		bind("ph.zahl", 4);
		// lookupViaJndi returns the bound object as it is, here the Integer 4.
		assertEquals(4, jndi.lookupViaJndi("ph.zahl"));
		// lookupStringViaJndi yields null rather than throwing when the bound value is not a
		// String.
		assertNull(jndi.lookupStringViaJndi("ph.zahl", JNDINameNotFoundStrategy.LOG_WARN));
	}

	@Test
	void dynamischeNamenAusLaufzeitTeilenUndSuffix() {
		bind("kunde.Rechner.url", "http://localhost");
		bind("antrag.svc.applikationsid", "ABC");
		DynamicPropertyHelper helper = bean(DynamicPropertyHelper.class);
		// The name is built from the runtime parts and the constant's suffix: kunde and Rechner
		// with URL give kunde.Rechner.url.
		assertEquals("http://localhost", helper.getValue(DynamicPropertyWebService.URL, "kunde", "Rechner"));
		assertEquals("ABC", helper.getValue(DynamicPropertyStandardRequest.APPLIKATIONSID, "antrag", "svc"));
		// With only one part no bound name matches, so the result is null.
		assertNull(helper.getValue(DynamicPropertyStandardRequest.APPLIKATIONSID, "antrag"));
		// A null part is rejected with IllegalArgumentException instead of being looked up.
		assertThrows(IllegalArgumentException.class, () -> helper.getValue(DynamicPropertyWebService.URL, "kunde", null));
	}
}
