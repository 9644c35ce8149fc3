/*
 * CDI interceptor bound by @Logged that logs the called method and target class at debug, then
 * each argument at info, and then lets the call proceed with its result unchanged.
 */
package at.mimetor.tools.logging;

import java.io.Serializable;

import javax.inject.Inject;
import javax.interceptor.AroundInvoke;
import javax.interceptor.Interceptor;
import javax.interceptor.InvocationContext;

import org.slf4j.Logger;

@Logged
@Interceptor
public class LoggedInterceptor implements Serializable  {

    private static final long serialVersionUID = 1L;

    @Inject @SLF4J
    private Logger log;

    @AroundInvoke
    public Object parameterLogging(final InvocationContext ctx) throws Exception {
        log.debug("Methode {}, Klasse {} wird mit folgenden Parametern aufgerufen", ctx.getMethod().getName(), ctx.getTarget().getClass().getSimpleName());

        // Each argument is logged at info level, whatever the debug setting for the line above.
        for(Object parameter : ctx.getParameters()) {
            log.info("    {}", parameter);
        }

        return ctx.proceed();
    }
}
