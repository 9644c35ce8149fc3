/*
 * Catch-all mapper that accepts any Exception, because canHandle tests assignability to Exception.
 * It emits a single SERVICE_FEHLER message without parameters, typed Business, so it is logged at
 * info.
 */
package at.mimetor.tools.services.converter.meldungen.mapper;

import at.mimetor.tools.logging.SLF4J;
import at.mimetor.tools.messages.MeldungsManager;
import at.mimetor.tools.messages.impl.ResourceBundleMeldung;
import at.mimetor.tools.messages.impl.ServiceMeldungen;
import at.mimetor.tools.services.converter.meldungen.ExceptionType;

import javax.inject.Inject;
import javax.interceptor.InvocationContext;

import org.slf4j.Logger;

public class ExceptionMapper extends AbstractExceptionMapper<Exception> {

    @Inject
    @SLF4J
    private Logger log;

    @Inject
    @ResourceBundleMeldung
    private MeldungsManager meldungsManager;

    @Override
    public Class<Exception> getExceptionClass() {
        return Exception.class;
    }

    @Override
    protected void addToMeldungen(InvocationContext ctx) {
        // No detail of the exception is passed on, so every exception handled here produces the
        // same message.
        addToMappedMeldungen(ServiceMeldungen.SERVICE_FEHLER,
                ExceptionType.Business);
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
