/*
 * Checks how exceptions thrown inside a service call become Meldung entries on the response. Most
 * tests throw through ServiceScopeTest.aufrufen, which runs the intercepted service and returns
 * the messages of its response. They then compare either the texts or only the ids. Person
 * supplies bean validation failures for fields, for a parameter and for a return value. The last
 * two tests sort a set of mappers with ExceptionMapperSorter and turn an application exception
 * into a Meldung with GetMeldung.
 */
package at.mimetor.tools.services;

import static at.mimetor.tools.services.ServiceScopeTest.aufrufen;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import at.mimetor.tools.ContainerTest;
import at.mimetor.tools.errorhandling.ExceptionCategory;
import at.mimetor.tools.errorhandling.TA3JApplicationException;
import at.mimetor.tools.errorhandling.system.InterceptorException;
import at.mimetor.tools.messages.Meldung;
import at.mimetor.tools.services.converter.meldungen.ExceptionMapperSorter;
import at.mimetor.tools.services.converter.meldungen.ExceptionType;
import at.mimetor.tools.services.converter.meldungen.mapper.AbstractExceptionMapper;
import at.mimetor.tools.services.converter.meldungen.mapper.AbstractSimpleDefaultExceptionMapper;
import at.mimetor.tools.services.converter.meldungen.mapper.ConstraintViolationExceptionMapper;
import at.mimetor.tools.services.converter.meldungen.mapper.ExceptionMapper;
import at.mimetor.tools.services.converter.meldungen.mapper.GetMeldung;
import at.mimetor.tools.services.converter.meldungen.mapper.IllegalArgumentExceptionMapper;
import at.mimetor.tools.services.converter.meldungen.mapper.MethodConstraintViolationExceptionMapper;
import at.mimetor.tools.services.converter.meldungen.mapper.PersistenceExceptionMapper;
import at.mimetor.tools.validations.MethodConstraintViolationException;
import at.mimetor.tools.validations.MethodConstraintViolationKind;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.ejb.EJBException;
import javax.interceptor.InvocationContext;
import javax.persistence.PersistenceException;
import javax.validation.ConstraintViolation;
import javax.validation.ConstraintViolationException;
import javax.validation.Validation;
import javax.validation.Validator;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.junit.jupiter.api.Test;
import org.slf4j.Logger;

class MeldungenTest extends ContainerTest {

	/**
	 * Built once and reused by every test to produce constraint violations.
	 */
	private static final Validator VALIDATOR = Validation.buildDefaultValidatorFactory().getValidator();

	/**
	 * A new Person fails two field constraints: name is null, and plz has one character where at
	 * least four are required. So verletzungen returns two violations.
	 */
	public static class Person {
		@NotNull
		public String name;
		@Size(min = 4)
		public String plz = "1";

		/**
		 * anrede always returns null and requires a non-null argument. Validating its parameters
		 * with null gives one violation, and validating its return value gives one.
		 */
		@NotNull
		public String anrede(@NotNull String titel) {
			return null;
		}
	}

	static Set<ConstraintViolation<Person>> verletzungen() {
		return VALIDATOR.validate(new Person());
	}

	static List<String> ids(Exception fehler) throws Exception {
		// Keeps only the id of each message: toString has the form id: text, so the part before
		// the first colon is taken, for example DB_FEHLER.
		return aufrufen(fehler).stream().map(m -> m.toString().split(":")[0]).collect(Collectors.toList());
	}

	@Test
	void exceptionsWerdenZuMeldungenAusDemBundle() throws Exception {
		// A plain Exception yields exactly one message, with the service error id and text.
		List<Meldung> meldungen = aufrufen(new Exception("kaputt"));
		assertEquals("SERVICE_FEHLER: Bei der Ausführung des Services ist ein Fehler aufgetreten.", meldungen.get(0).toString());
		assertEquals(1, meldungen.size());

		assertEquals("Der Service wurde fehlerhaft aufgerufen: illegales Argument",
				aufrufen(new IllegalArgumentException()).get(0).getText());
		assertEquals(List.of("DB_FEHLER"), ids(new PersistenceException()));
		Set<ConstraintViolation<Person>> verletzungen = verletzungen();
		// The expected texts are built from the violations and sorted, because the set has no
		// fixed order. The mapper's messages must therefore come out in this sorted order.
		List<String> texte = verletzungen.stream().map(v -> "Person: das Attribut " + v.getPropertyPath() + " ist ungültig: " + v.getMessage())
				.sorted().collect(Collectors.toList());
		assertEquals(texte, aufrufen(new ConstraintViolationException(verletzungen)).stream().map(Meldung::getText).collect(Collectors.toList()));
	}

	@Test
	void persistenceExceptionNimmtDieMeldungenEinerGemapptenUrsache() throws Exception {
		// A PersistenceException whose cause is a ConstraintViolationException returns the cause's
		// messages, one per violation.
		assertEquals(List.of("VAL_FEHLER_ATTRIBUT", "VAL_FEHLER_ATTRIBUT"),
				ids(new PersistenceException(new ConstraintViolationException(verletzungen()))));
		// With an IllegalStateException as cause, the result is the persistence message DB_FEHLER
		// alone.
		assertEquals(List.of("DB_FEHLER"), ids(new PersistenceException(new IllegalStateException())));
	}

	@Test
	void methodConstraintViolationNachArt() throws Exception {
		Person person = new Person();
		Set<ConstraintViolation<Person>> parameter = VALIDATOR.forExecutables().validateParameters(person,
				Person.class.getMethod("anrede", String.class), new Object[] {null});
		List<Meldung> meldungen = aufrufen(new MethodConstraintViolationException(MethodConstraintViolationKind.PARAM, parameter));
		// The text names the method and parameter as anrede.arg0, followed by the validator's
		// message.
		assertEquals("Der Parameter anrede.arg0 ist ungültig: " + parameter.iterator().next().getMessage(), meldungen.get(0).getText());

		Set<ConstraintViolation<Person>> ergebnis = VALIDATOR.forExecutables().validateReturnValue(person,
				Person.class.getMethod("anrede", String.class), null);
		// The RETURN kind selects the id for a failed return value.
		assertEquals(List.of("VAL_FEHLER_METHODE_ERGEBNIS"), ids(new MethodConstraintViolationException(MethodConstraintViolationKind.RETURN, ergebnis)));
	}

	@Test
	void ejbExceptionWirdAusgepackt() throws Exception {
		// The EJBException is unwrapped and its cause mapped, giving the id used for an illegal
		// argument.
		assertEquals(List.of("SERVICE_FEHLER_AUFRUF"), ids(new EJBException(new IllegalArgumentException())));
	}

	/** An application's own mapper for a class that has a default mapper. */
	public static class EigenerMapper extends AbstractSimpleDefaultExceptionMapper<IllegalArgumentException> {
		@Override
		public Class<IllegalArgumentException> getExceptionClass() {
			return IllegalArgumentException.class;
		}

		@Override
		protected Logger getLogger() {
			return null;
		}
	}

	@Test
	void sorterStelltSpeziellereMapperVorUndErsetztDefaults() {
		// Six mappers go in and five come out. IllegalArgumentExceptionMapper is absent from the
		// result, and EigenerMapper, which maps the same class, comes first. The generic
		// ExceptionMapper comes last.
		List<AbstractExceptionMapper<? extends Exception>> mapper = new ArrayList<>(List.of(new ExceptionMapper(),
				new ConstraintViolationExceptionMapper(), new IllegalArgumentExceptionMapper(), new EigenerMapper(),
				new MethodConstraintViolationExceptionMapper(), new PersistenceExceptionMapper()));
		List<Class<?>> sortiert = bean(ExceptionMapperSorter.class).sort(mapper).stream().map(Object::getClass)
				.collect(Collectors.toList());
		assertEquals(List.of(EigenerMapper.class, MethodConstraintViolationExceptionMapper.class, PersistenceExceptionMapper.class,
				ConstraintViolationExceptionMapper.class, ExceptionMapper.class), sortiert);
	}

	@Test
	void applikationsFehlerWirdZuMeldung() {
		GetMeldung handler = bean(GetMeldung.class);
		TA3JApplicationException fehler = new TA3JApplicationException("E1", ExceptionCategory.FACHLICHERFEHLER, "Antrag fehlt");
		// Without a violation, the message is the exception's id and text.
		assertEquals("E1: Antrag fehlt", handler.getMeldung(fehler).toString());
		ConstraintViolation<Person> verletzung = VALIDATOR.validateProperty(new Person(), "plz").iterator().next();
		// With a violation, ATTRIBUT is appended to the id. The text names the class, the property
		// and the validator message.
		assertEquals("E1-ATTRIBUT: Person plz " + verletzung.getMessage(), handler.getMeldung(fehler, verletzung).toString());

		// An application exception without a category makes getMeldung throw InterceptorException.
		assertThrows(InterceptorException.class, () -> handler.getMeldung(new TA3JApplicationException("E2", null, "ohne Kategorie")));
	}
}
