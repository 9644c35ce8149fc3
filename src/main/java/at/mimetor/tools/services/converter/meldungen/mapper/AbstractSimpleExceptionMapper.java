/*
 * Maps an exception to exactly one fixed message. setMeldung supplies the message type and its
 * parameters, setExceptionType supplies the type, and addToMeldungen emits one entry from those
 * fields. The fields stay null until the setters run, so a subclass configures them, for example
 * in a PostConstruct method, before createMeldungen is called.
 */
package at.mimetor.tools.services.converter.meldungen.mapper;

import at.mimetor.tools.messages.MeldungsTyp;
import at.mimetor.tools.messages.Parameter;
import at.mimetor.tools.services.converter.meldungen.ExceptionType;

import javax.interceptor.InvocationContext;

public abstract class AbstractSimpleExceptionMapper<T extends Exception> extends AbstractExceptionMapper<T> {

    private MeldungsTyp meldungsTyp;
    private ExceptionType exceptionType;
    private Parameter[] meldungParameter;

    protected ExceptionType getExceptionType() {
        return exceptionType;
    }

    protected void setExceptionType(final ExceptionType exceptionType) {
        this.exceptionType = exceptionType;
    }

    @Override
    protected void addToMeldungen(InvocationContext ctx) {
        // The same stored parameters are reused for every exception, so no detail of the actual
        // exception reaches the message.
        addToMappedMeldungen(meldungsTyp, exceptionType, meldungParameter);
    }

    public void setMeldung(final MeldungsTyp meldungsTyp, final Parameter... meldungParameter) {
        this.meldungsTyp = meldungsTyp;
        this.meldungParameter = meldungParameter;
    }

    protected MeldungsTyp getMeldungsTyp() {
        return meldungsTyp;
    }
}
