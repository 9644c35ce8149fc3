/*
 * Converts a caught exception into a sorted list of MappedMeldung messages and logs each of them.
 * createMeldungen rejects types that canHandle refuses, stores the exception so subclasses can
 * read it through getException, and then calls the subclass hook addToMeldungen. That hook adds
 * entries through either addToMappedMeldungen overload. The entries are then logged and returned
 * sorted. The stored exception and the message list are instance state, so addToMeldungen only
 * sees a valid exception while createMeldungen is running.
 */
package at.mimetor.tools.services.converter.meldungen.mapper;

import at.mimetor.tools.messages.MeldungsManager;
import at.mimetor.tools.messages.MeldungsTyp;
import at.mimetor.tools.messages.Parameter;
import at.mimetor.tools.services.cdi.ServiceScoped;
import at.mimetor.tools.services.converter.meldungen.ExceptionType;
import at.mimetor.tools.services.converter.meldungen.MappedMeldung;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.interceptor.InvocationContext;

import org.slf4j.Logger;

@Deprecated
@ServiceScoped
public abstract class AbstractExceptionMapper<T extends Exception> {

    private T exception;
    private final List<MappedMeldung> mappedMeldungen = new ArrayList<>();
    private boolean active = true;

    public abstract Class<T> getExceptionClass();

    protected abstract void addToMeldungen(InvocationContext ctx);

    protected abstract Logger getLogger();

    protected abstract MeldungsManager getMeldungsManager();

    public List<MappedMeldung> createMeldungen(final Exception exception, final InvocationContext ctx) {

        // The name is computed before the null check so that a null argument still yields a
        // readable error message containing "null".
        String exceptionClass = exception == null ? "null" : exception.getClass().getName();

        // canHandle accepts subclasses as well, so a mapper whose exception class is Exception
        // accepts an IllegalArgumentException; the unchecked cast on the next line relies on this
        // check.
        if (exception != null && canHandle(exception.getClass())) {
            this.exception = (T) exception;
            addToMeldungen(ctx);
            // ctx must be non-null and must supply a method and a target, because the log lines
            // name both.
            logMappedMeldungen(ctx.getMethod().getName(), ctx.getTarget().getClass().getSimpleName());
            // Returns the internal list itself after sorting it in place, not a copy, so callers
            // share it with this mapper.
            return getMappedMeldungen();
        } else {
            throw new IllegalArgumentException("unable to handle exception-type " + exceptionClass + ", only " + getExceptionClass());
        }
    }

    protected void addToMappedMeldungen(final MeldungsTyp meldung, final ExceptionType exceptionType, final Parameter... parameter) {
        // The Meldung is built by the subclass's MeldungsManager, and the ExceptionType attached
        // here decides whether logMappedMeldungen logs at info or at error.
        mappedMeldungen.add(new MappedMeldung(getMeldungsManager().neueMeldung(meldung, parameter), exceptionType));
    }

    protected void addToMappedMeldungen(List<MappedMeldung> mappedMeldungen) {
        // Used to merge the already built result of another mapper, as in delegation to a cause's
        // mapper.
        this.mappedMeldungen.addAll(mappedMeldungen);
    }

    public boolean canHandle(Class<?> exceptionClass) {
        return getExceptionClass().isAssignableFrom(exceptionClass);
    }

    protected T getException() {
        return exception;
    }

    protected List<MappedMeldung> getMappedMeldungen() {
        // Each call sorts the shared list again in place using MappedMeldung's natural ordering.
        return sort(mappedMeldungen);
    }

    private List<MappedMeldung> sort(List<MappedMeldung> mappedMeldungen) {
        Collections.sort(mappedMeldungen);
        return mappedMeldungen;
    }

    protected boolean isActive() {
        return active;
    }

    protected void setActive(final boolean active) {
        this.active = active;
    }

    private void logMappedMeldungen(String methodName, String targetName) {

        if (getMappedMeldungen() != null) {
            for (MappedMeldung mappedMeldung : getMappedMeldungen()) {
                String logText = "Methode '{}', Klasse '{}' wirft Exception '{}' und wird umgewandelt zu der Meldung '{}'.";
                Object[] logObjects = new Object[]{
                        methodName,
                        targetName,
                        getExceptionClass().getSimpleName(),
                        mappedMeldung.getMeldung().toString()
                };
                // Business messages are logged at info; every other type is logged at error with a
                // "Technischer Fehler" prefix.
                if (mappedMeldung.getExceptionType() == ExceptionType.Business) {
                    getLogger().info(logText, logObjects);
                } else {
                    getLogger().error("Technischer Fehler: " + logText, logObjects);
                }
            }
        }
    }

    /**
     * Subclasses return true to mark themselves as default mappers.
     */
    public boolean isDefault() {
        return false;
    }
}
