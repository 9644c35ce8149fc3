/*
 * Contract for a named, serializable action run with an interceptor's invocation context.
 */
package at.mimetor.tools.callback;

import java.io.Serializable;

import javax.interceptor.InvocationContext;

public interface InterceptorCallback extends Serializable {

    public abstract String getName();

    public abstract void callback(final InvocationContext ctx);

}
