/*
 * CDI producer supplying a JNDI InitialContext to injection points such as JNDINameHelper.
 */
package at.mimetor.tools.properties;

import at.mimetor.tools.logging.SLF4J;

import javax.enterprise.inject.Produces;
import javax.inject.Inject;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.slf4j.Logger;

public class InitialContextHelper {

    @Inject
    @SLF4J
    private Logger log;

    @Produces
    public InitialContext produceInitialContext() {
        InitialContext initialContext = null;

        // On NamingException the error is logged and null is produced; JNDINameHelper's catch-all
        // then receives a NullPointerException on each lookup.
        try {
            initialContext = new InitialContext();
        } catch (NamingException e) {
            log.error("can't create InitialContext", e);
        }

        return initialContext;
    }
}
