/*
 * CDI interceptor for @PerformanceMeasured targets: it records wall-clock time, runs the
 * intercepted call, and logs method, class and elapsed milliseconds at info level.
 */
package at.mimetor.tools.performance;

import at.mimetor.tools.logging.SLF4J;

import java.io.Serializable;

import javax.inject.Inject;
import javax.interceptor.AroundInvoke;
import javax.interceptor.Interceptor;
import javax.interceptor.InvocationContext;

import org.slf4j.Logger;

@PerformanceMeasured
@Interceptor
public class PerformanceMeasuredInterceptor implements Serializable {

    private static final long serialVersionUID = 1458613073747651075L;

    @Inject
    @SLF4J
    private Logger log;

    @AroundInvoke
    public Object measurePerformance(final InvocationContext ctx) throws Exception {

        if (ctx == null) {
            throw new IllegalArgumentException("ctx should be InvocationContext not null");
        }

        // Taking the start before proceed makes the time cover the whole call, including any later
        // interceptors.
        final long start = System.currentTimeMillis();

        // If proceed throws, the exception propagates and nothing is logged.
        final Object result = ctx.proceed();

        // The end time is read only when info is enabled; e.g. start 1000 and end 1250 log 250ms.
        if (log.isInfoEnabled()) {
            final long end = System.currentTimeMillis();

            log.info("Methode {}, Klasse {} benötigte {}ms.",
                ctx.getMethod().getName(),
                ctx.getTarget().getClass().getSimpleName(),
                end - start);
        }

        return result;
    }
}
