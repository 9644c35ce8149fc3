/*
 * Looks up names in the injected JNDI InitialContext, returning the bound object or a String, or
 * null on failure. Each failure goes to a JNDINameNotFoundStrategy, which can ignore it, log it at
 * a chosen level, or rethrow it; the one-argument overloads use LOG_INFO. PropertyHelper and,
 * through it, DynamicPropertyHelper build on these lookups.
 */
package at.mimetor.tools.properties;

import java.io.Serializable;

import javax.inject.Inject;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JNDINameHelper implements Serializable {

    private static final long serialVersionUID = 1898581354880301166L;

    @Inject
    private InitialContext initialContext;


    public String lookupStringViaJndi(final String name) {
        return lookupStringViaJndi(name, JNDINameNotFoundStrategy.LOG_INFO);
    }
    public String lookupStringViaJndi(final String name, final JNDINameNotFoundStrategy jndiNameNotFoundStrategy) {
        String value = null;
        try {
            // A bound non-String makes this cast throw ClassCastException, which is caught like a
            // missing name, so the strategy handles it and null is returned.
            value = (String) initialContext.lookup(name);
        } catch (final Exception e) {
            // Unless the strategy throws, execution falls through and null is returned.
            jndiNameNotFoundStrategy.handleException(name, e);
        }
        return value;
    }

    public Object lookupViaJndi(final String name) {
        return lookupViaJndi(name, JNDINameNotFoundStrategy.LOG_INFO);
    }
    /**
     * Returns the raw bound object without casting; PropertyHelper converts it through toString.
     */
    public Object lookupViaJndi(final String name, final JNDINameNotFoundStrategy jndiNameNotFoundStrategy) {
        Object value = null;
        try {
            value = initialContext.lookup(name);
        } catch (final Exception e) {
            jndiNameNotFoundStrategy.handleException(name, e);
        }
        return value;
    }



    /**
     * Per-constant policy for a failed lookup; each logging constant logs a missing name briefly
     * with its message, and any other exception with its stack trace.
     */
    public static enum JNDINameNotFoundStrategy {
        /**
         * Swallows the failure so the lookup simply returns null.
         */
        NOTHING() {
            @Override
            public void handleException(final String name, final Exception exception) {
                // NICHTS ABER WIRKLICH GAR NICHTS PASSIERT
            }
        },
        LOG_DEBUG() {
            @Override
            public void handleException(final String name, final Exception exception) {
                if (exception instanceof NameNotFoundException) {
                    LOG.debug(LOG_NAME_NOT_FOUND, name, exception.getMessage());
                } else {
                    // The name is appended directly to the generic text, and the exception is
                    // passed as the throwable, so its stack trace is logged.
                    LOG.debug(LOG_GENERIC + name, exception);
                }
            }
        },
        LOG_INFO() {
            @Override
            public void handleException(final String name, final Exception exception) {
                if (exception instanceof NameNotFoundException) {
                    LOG.info(LOG_NAME_NOT_FOUND, name, exception.getMessage());
                } else {
                    LOG.info(LOG_GENERIC + name, exception);
                }
            }
        },
        LOG_WARN() {
            @Override
            public void handleException(final String name, final Exception exception) {
                if (exception instanceof NameNotFoundException) {
                    LOG.warn(LOG_NAME_NOT_FOUND, name, exception.getMessage());
                } else {
                    LOG.warn(LOG_GENERIC + name, exception);
                }
            }
        },
        LOG_ERROR() {
            @Override
            public void handleException(final String name, final Exception exception) {
                if (exception instanceof NameNotFoundException) {
                    LOG.error(LOG_NAME_NOT_FOUND, name, exception.getMessage());
                } else {
                    LOG.error(LOG_GENERIC + name, exception);
                }
            }
        },
        /**
         * Wraps any lookup failure in an unchecked IllegalStateException that propagates out of
         * the lookup methods.
         */
        THROW_EXCEPTION() {
            @Override
            public void handleException(final String name, final Exception exception) {
                throw new IllegalStateException(exception);
            }
        };

        /**
         * Placeholders are filled with the looked-up name and the exception message.
         */
        private static final String LOG_NAME_NOT_FOUND = "Can't lookup '{}' (name not found): {}";
        private static final String LOG_GENERIC = "Can't lookup";

        /**
         * One static logger shared by all constants; constant bodies use it only when called,
         * after class initialization.
         */
        private static final Logger LOG = LoggerFactory.getLogger(JNDINameNotFoundStrategy.class);

        public abstract void handleException(final String name, final Exception exception);
    }

}
