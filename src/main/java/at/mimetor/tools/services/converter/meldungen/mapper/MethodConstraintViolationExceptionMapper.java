/*
 * Converts a MethodConstraintViolationException into one Business message per constraint
 * violation. The exception's kind selects the message: RETURN uses VAL_FEHLER_METHODE_ERGEBNIS and
 * every other kind uses VAL_FEHLER_METHODE_PARAM. Each message carries two parameters, the
 * violated item and the violation text. Unlike the bean validation mapper, it does not include the
 * root bean class name.
 */
package at.mimetor.tools.services.converter.meldungen.mapper;

import at.mimetor.tools.logging.SLF4J;
import at.mimetor.tools.messages.MeldungsManager;
import at.mimetor.tools.messages.MeldungsTyp;
import at.mimetor.tools.messages.Parameter;
import at.mimetor.tools.messages.impl.ResourceBundleMeldung;
import at.mimetor.tools.messages.impl.ServiceMeldungen;
import at.mimetor.tools.services.converter.meldungen.ExceptionType;
import at.mimetor.tools.validations.MethodConstraintViolationException;
import at.mimetor.tools.validations.MethodConstraintViolationKind;

import javax.inject.Inject;
import javax.interceptor.InvocationContext;
import javax.validation.ConstraintViolation;

import org.slf4j.Logger;

public class MethodConstraintViolationExceptionMapper extends AbstractExceptionMapper<MethodConstraintViolationException> {

    @Inject
    @SLF4J
    private Logger log;

    @Inject
    @ResourceBundleMeldung
    private MeldungsManager meldungsManager;

    @Override
    public Class<MethodConstraintViolationException> getExceptionClass() {
        return MethodConstraintViolationException.class;
    }

    @Override
    protected void addToMeldungen(InvocationContext ctx) {
        // The kind is read once and applies to every violation of this exception, so all of its
        // messages share one message type.
        MethodConstraintViolationKind kind = getException().getKind();
        log.warn("mapping constraint violation of type {}", kind);
        for (ConstraintViolation<?> violation : getException().getConstraintViolations()) {
            addToMeldung(violation, kind);
        }
    }

    private void addToMeldung(ConstraintViolation<?> violation, MethodConstraintViolationKind kind) {
        // Starts from the parameter message, so any kind other than RETURN, including null, ends
        // up with VAL_FEHLER_METHODE_PARAM.
        MeldungsTyp meldungsTyp = ServiceMeldungen.VAL_FEHLER_METHODE_PARAM;
        if (MethodConstraintViolationKind.PARAM == kind) {
            meldungsTyp = ServiceMeldungen.VAL_FEHLER_METHODE_PARAM;
        } else if (MethodConstraintViolationKind.RETURN == kind) {
            meldungsTyp = ServiceMeldungen.VAL_FEHLER_METHODE_ERGEBNIS;
        }
        // Example: a RETURN violation at path "result" with text "must not be null" yields
        // VAL_FEHLER_METHODE_ERGEBNIS with the parameters "result" and "must not be null".
        addToMappedMeldungen(meldungsTyp,
                ExceptionType.Business,
                new Parameter(getViolatedItem(violation)),
                new Parameter(violation.getMessage()));
    }

    /**
     * Falls back to the leaf bean's class name when there is no property path, and otherwise uses
     * the path's string form.
     */
    private String getViolatedItem(ConstraintViolation<?> violation) {
        String violatedItem = null;
        if (violation.getPropertyPath() == null) {
            violatedItem = violation.getLeafBean().getClass().getSimpleName();
        } else {
            violatedItem = violation.getPropertyPath().toString();
        }

        return violatedItem;
    }

    @Override
    protected Logger getLogger() {
        return log;
    }

    @Override
    protected MeldungsManager getMeldungsManager() {
        return meldungsManager;
    }

    @Override
    public boolean isDefault() {
        return true;
    }
}
