/*
 * Builds Meldung objects directly from an application exception, without going through a
 * MeldungsManager, and never attaches parameters. The id comes from the exception and the category
 * from its ExceptionCategory. The text is either the exception message or, for a single constraint
 * violation, a space-joined description of that violation.
 */
package at.mimetor.tools.services.converter.meldungen.mapper;

import at.mimetor.tools.errorhandling.ExceptionCategory;
import at.mimetor.tools.errorhandling.TA3JApplicationException;
import at.mimetor.tools.errorhandling.system.InterceptorException;
import at.mimetor.tools.messages.Meldung;
import at.mimetor.tools.messages.MeldungsKategorie;
import at.mimetor.tools.messages.Parameter;

import javax.validation.ConstraintViolation;

public class DefaultApplikationsFehlerMessagesHandler implements GetMeldung {

    @Override
    public Meldung getMeldung(TA3JApplicationException applicationException) {
        return new Meldung(applicationException.getId(), getMeldungsKategorie(applicationException), applicationException.getMessage(), new Parameter[0]);
    }

    @Override
    public Meldung getMeldung(TA3JApplicationException applicationException, ConstraintViolation<?> violation) {

        // The suffix separates object-level from attribute-level violations. Example: id "E42"
        // with a violation on Order at path "total" and text "must be positive" gives the id
        // "E42-ATTRIBUT" and the text "Order total must be positive".
        if (violation.getPropertyPath() == null) {
            return new Meldung(
                    applicationException.getId() + "-OBJEKT",
                    getMeldungsKategorie(applicationException),
                    violation.getRootBeanClass().getSimpleName() + " " + violation.getLeafBean().getClass().getSimpleName() + " " + violation.getMessage(),
                    new Parameter[0]);
        } else {
            return new Meldung(
                    applicationException.getId() + "-ATTRIBUT",
                    getMeldungsKategorie(applicationException),
                    violation.getRootBeanClass().getSimpleName() + " " + violation.getPropertyPath().toString() + " " + violation.getMessage(),
                    new Parameter[0]);
        }
    }

    /**
     * Only FACHLICHERFEHLER and SYSTEMFEHLER map to a category. Any other value, including null,
     * throws an InterceptorException, so both getMeldung variants fail for such exceptions.
     */
    protected MeldungsKategorie getMeldungsKategorie(TA3JApplicationException applicationException) {

        if (applicationException.getExceptionCategory() == ExceptionCategory.FACHLICHERFEHLER) {
            return MeldungsKategorie.FEHLER;
        } else if (applicationException.getExceptionCategory() == ExceptionCategory.SYSTEMFEHLER) {
            return MeldungsKategorie.SYSTEMFEHLER;
        } else {
            throw new InterceptorException("ExceptionCategory muss korrekt gesetzt sein: " + applicationException.getClass().getName());
        }
    }
}
