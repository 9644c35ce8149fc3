/*
 * Maps PersistenceException, preferring the message that its cause's mapper produces. init
 * configures DB_FEHLER typed Business. addToMeldungen asks ExceptionMeldungMapper for the mapper
 * of the cause and merges that mapper's result when it is more specific than this one. Otherwise
 * it emits the configured message.
 */
package at.mimetor.tools.services.converter.meldungen.mapper;

import at.mimetor.tools.logging.SLF4J;
import at.mimetor.tools.messages.impl.ServiceMeldungen;
import at.mimetor.tools.services.converter.meldungen.ExceptionMeldungMapper;
import at.mimetor.tools.services.converter.meldungen.ExceptionType;

import javax.annotation.PostConstruct;
import javax.inject.Inject;
import javax.interceptor.InvocationContext;
import javax.persistence.PersistenceException;

import org.slf4j.Logger;

public class PersistenceExceptionMapper extends AbstractSimpleDefaultExceptionMapper<PersistenceException> {

    @Inject
    @SLF4J
    private Logger log;

    @Inject
    private ExceptionMeldungMapper exceptionMeldungMapper;

    @PostConstruct
    public void init() {
        setMeldung(ServiceMeldungen.DB_FEHLER);
        setExceptionType(ExceptionType.Business);
    }

    @Override
    public Class<PersistenceException> getExceptionClass() {
        return PersistenceException.class;
    }

    @Override
    protected Logger getLogger() {
        return log;
    }

    @Override
    protected void addToMeldungen(InvocationContext ctx) {
        // instanceof is false for a null cause and for an Error cause, and both fall through to
        // the configured DB_FEHLER message.
        if (getException().getCause() instanceof Exception) {
            Exception causeException = (Exception) getException().getCause();
            // delegate to the mapper of the cause unless it would also cover this exception type
            AbstractExceptionMapper<? extends Exception> specificMeldungsMapper = exceptionMeldungMapper.getFor(causeException);
            // Example: a ConstraintViolationException cause gets a mapper whose class is not a
            // supertype of PersistenceException, so its violation messages are used. A mapper for
            // Exception, or one for PersistenceException itself, is a supertype, and that case
            // falls back to DB_FEHLER instead of delegating.
            if (!specificMeldungsMapper.getExceptionClass().isAssignableFrom(this.getExceptionClass())) {
                // The delegate's createMeldungen also logs its entries under its own mapper, and
                // its list is then copied into this mapper's list.
                addToMappedMeldungen(specificMeldungsMapper.createMeldungen(causeException, ctx));
            } else {
                addToMappedMeldungen(getMeldungsTyp(), getExceptionType());
            }
        } else {
            addToMappedMeldungen(getMeldungsTyp(), getExceptionType());
        }
    }

    @Override
    public boolean isDefault() {
        return true;
    }
}
