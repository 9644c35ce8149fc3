package at.mimetor.tools.logging;

import javax.enterprise.inject.Produces;
import javax.enterprise.inject.spi.InjectionPoint;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class uses CDI to alias Java EE environment specific features. It
 * hosts a LogProducer ... which allows @SLF4J Injection
 */
public class LogProducer {

    @Produces
    @SLF4J
    public Logger createLogger(final InjectionPoint injectionPoint) {
        // The logger is named after the class declaring the injected member, not a subclass.
        return LoggerFactory.getLogger(injectionPoint.getMember().getDeclaringClass());
    }
}
