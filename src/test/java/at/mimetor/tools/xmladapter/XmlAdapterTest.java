/*
 * Round-trips a JAXB bean whose Integer, Long and Double fields go through the package's XML
 * adapters. Field access binds the package-private fields directly, without getters. The test uses
 * JAXB alone, without the container.
 */
package at.mimetor.tools.xmladapter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.junit.jupiter.api.Test;

class XmlAdapterTest {

	@XmlRootElement
	@XmlAccessorType(XmlAccessType.FIELD)
	public static class Betrag {
		@XmlJavaTypeAdapter(XmlIntegerAdapter.class)
		Integer anzahl;
		@XmlJavaTypeAdapter(XmlLongAdapter.class)
		Long summe;
		@XmlJavaTypeAdapter(XmlDoubleAdapter.class)
		Double satz;
	}

	@Test
	void zahlenHinUndZurueck() throws Exception {
		JAXBContext context = JAXBContext.newInstance(Betrag.class);
		Betrag betrag = new Betrag();
		betrag.anzahl = 3;
		// The value exceeds the int range, so the Long adapter must keep all its digits.
		betrag.summe = 9000000000L;
		StringWriter xml = new StringWriter();
		context.createMarshaller().marshal(betrag, xml);
		// satz is null and is not written, so the two set values come right before the closing
		// tag.
		assertTrue(xml.toString().contains("<anzahl>3</anzahl><summe>9000000000</summe></betrag>"), xml.toString());

		Betrag gelesen = (Betrag) context.createUnmarshaller()
				.unmarshal(new StringReader("<betrag><anzahl></anzahl><summe>12</summe><satz>2.5</satz></betrag>"));
		// An empty element reads back as null, not as zero.
		assertNull(gelesen.anzahl);
		assertEquals(12L, gelesen.summe);
		assertEquals(2.5, gelesen.satz);
	}
}
