/*
 * Contract for turning a TA3JApplicationException into a Meldung, either on its own or together
 * with the ConstraintViolation it arose from.
 */
package at.mimetor.tools.services.converter.meldungen.mapper;

import at.mimetor.tools.errorhandling.TA3JApplicationException;
import at.mimetor.tools.messages.Meldung;

import javax.validation.ConstraintViolation;

/**
 * Erstellt eine {@link Meldung} aus einem Applikationsfehler.
 */
public interface GetMeldung {

    Meldung getMeldung(TA3JApplicationException applicationException);

    Meldung getMeldung(TA3JApplicationException applicationException, ConstraintViolation<?> violation);
}
