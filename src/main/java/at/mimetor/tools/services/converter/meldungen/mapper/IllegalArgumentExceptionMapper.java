/*
 * Maps IllegalArgumentException to SERVICE_FEHLER_AUFRUF with the fixed parameter "illegales
 * Argument". init sets the message type and the exception type once after injection, and
 * addToMeldungen reads them back for every exception.
 */
package at.mimetor.tools.services.converter.meldungen.mapper;

import at.mimetor.tools.logging.SLF4J;
import at.mimetor.tools.messages.Parameter;
import at.mimetor.tools.messages.impl.ServiceMeldungen;
import at.mimetor.tools.services.converter.meldungen.ExceptionType;

import javax.annotation.PostConstruct;
import javax.inject.Inject;
import javax.interceptor.InvocationContext;

import org.slf4j.Logger;

public class IllegalArgumentExceptionMapper extends AbstractSimpleDefaultExceptionMapper<IllegalArgumentException> {
    @Inject
    @SLF4J
    private Logger log;

    @PostConstruct
    public void init() {
        setMeldung(ServiceMeldungen.SERVICE_FEHLER_AUFRUF);
        // Technic is not Business, so these messages are logged at error with the "Technischer
        // Fehler" prefix.
        setExceptionType(ExceptionType.Technic);
    }

    @Override
    public Class<IllegalArgumentException> getExceptionClass() {
        return IllegalArgumentException.class;
    }

    @Override
    protected void addToMeldungen(InvocationContext ctx) {
        // The parameter is added here rather than in setMeldung, so every message carries the same
        // fixed text instead of the exception's own message.
        addToMappedMeldungen(getMeldungsTyp(), getExceptionType(), new Parameter("illegales Argument"));
    }

    @Override
    protected Logger getLogger() {
        return log;
    }

    @Override
    public boolean isDefault() {
        return true;
    }
}
