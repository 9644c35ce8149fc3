/*
 * Turns a bean validation ConstraintViolationException into one Business message per violation.
 * Violations without a property path get the object-level message VAL_FEHLER_OBJEKT and are named
 * by their leaf bean class. The others get VAL_FEHLER_ATTRIBUT and are named by their path. Each
 * message carries three parameters: the root bean class name, that name and the violation text.
 */
package at.mimetor.tools.services.converter.meldungen.mapper;

import at.mimetor.tools.logging.SLF4J;
import at.mimetor.tools.messages.MeldungsManager;
import at.mimetor.tools.messages.MeldungsTyp;
import at.mimetor.tools.messages.Parameter;
import at.mimetor.tools.messages.impl.ResourceBundleMeldung;
import at.mimetor.tools.messages.impl.ServiceMeldungen;
import at.mimetor.tools.services.converter.meldungen.ExceptionType;

import java.util.Set;

import javax.inject.Inject;
import javax.interceptor.InvocationContext;
import javax.validation.ConstraintViolation;
import javax.validation.ConstraintViolationException;

import org.slf4j.Logger;

public class ConstraintViolationExceptionMapper extends AbstractExceptionMapper<ConstraintViolationException> {

    @Inject
    @SLF4J
    private Logger log;

    @Inject
    @ResourceBundleMeldung
    private MeldungsManager meldungsManager;

    @Override
    public Class<ConstraintViolationException> getExceptionClass() {
        return ConstraintViolationException.class;
    }

    @Override
    protected void addToMeldungen(InvocationContext ctx) {
        // An empty violation set adds no entries.
        final Set<ConstraintViolation<?>> violations = getException().getConstraintViolations();

        for (final ConstraintViolation<?> violation : violations) {
            if (violation.getPropertyPath() == null) {
                addMeldung(violation, violation.getLeafBean().getClass().getSimpleName(), ServiceMeldungen.VAL_FEHLER_OBJEKT);
            } else {
                addMeldung(violation, violation.getPropertyPath().toString(), ServiceMeldungen.VAL_FEHLER_ATTRIBUT);
            }
        }
    }

    private void addMeldung(final ConstraintViolation<?> violation, final String name, final MeldungsTyp meldungsTyp) {
        // Example: a violation on root bean Order at path "total" with text "must be positive"
        // yields the parameters "Order", "total" and "must be positive".
        addToMappedMeldungen(meldungsTyp,
                ExceptionType.Business,
                new Parameter(violation.getRootBeanClass().getSimpleName()),
                new Parameter(name),
                new Parameter(violation.getMessage()));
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
        // Marks this mapper as a default mapper.
        return true;
    }
}
