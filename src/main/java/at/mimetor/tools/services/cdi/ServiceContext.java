/*
 * Implements a custom CDI scope for ServiceScoped beans whose instances live for one call of run
 * on the current thread. run fetches this context as a bean and pushes a fresh bean map onto a
 * thread-local stack. get resolves beans against the top map, creating them on first request. When
 * the runnable ends, that map is popped and every instance in it destroyed. Nested runs on one
 * thread each get their own map, so an inner run does not see the outer run's instances.
 */
package at.mimetor.tools.services.cdi;

import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import javax.enterprise.context.ContextNotActiveException;
import javax.enterprise.context.spi.Context;
import javax.enterprise.context.spi.Contextual;
import javax.enterprise.context.spi.CreationalContext;
import javax.inject.Singleton;

/**
 * Defines my {@link ServiceContext} context. This context is not bound to any services, therefore it has to be
 * activated manually via {@link #run(Runnable)}.
 * 
 * 
 */
@Singleton
public class ServiceContext implements Context {

	/**
	 * Holds one bean instance together with the Contextual and CreationalContext that created it,
	 * so destroy can hand the same pair back; the instance is created eagerly in the constructor.
	 */
	protected static class Instance<T> {
		private final Contextual<T> contextual;
		private final CreationalContext<T> creationalContext;
		private final T instance;

		public Instance(Contextual<T> contextual, CreationalContext<T> creationalContext) {
			this.contextual = contextual;
			this.creationalContext = creationalContext;
			instance = contextual.create(creationalContext);
		}

		public void destroy() {
			this.contextual.destroy(instance, creationalContext);
		}

		public T get() {
			return instance;
		}

		protected Contextual<T> getContextual() {
			return contextual;
		}

		protected CreationalContext<T> getCreationalContext() {
			return creationalContext;
		}

	}

	/**
	 * Static, so every ServiceContext object shares the same per-thread stacks, whether it was
	 * registered by the extension or obtained through CDI; each stack entry is the bean map of one
	 * active run.
	 */
	private static final ThreadLocal<Stack<Map<Contextual<?>, Instance<?>>>> CONTEXTUAL_MAPS = new ThreadLocal<Stack<Map<Contextual<?>, Instance<?>>>>();

	@Override
	public <T> T get(Contextual<T> contextual) {
		return get(contextual, null);
	}

	@Override
	public <T> T get(Contextual<T> contextual, CreationalContext<T> creationalContext) {
		// Throws ContextNotActiveException outside run, even though isActive reports true.
		Map<Contextual<?>, Instance<?>> instances = getContextualMap(creationalContext);
		Instance<T> instance = getInstance(contextual, instances);
		if (instance != null)
			return instance.get();
		// With a null creational context, as passed by get(Contextual), a missing bean yields null
		// instead of being created.
		if (creationalContext == null)
			return null;
		instance = new Instance<>(contextual, creationalContext);
		instances.put(contextual, instance);
		return instance.get();
	}

	@Override
	public Class<? extends Annotation> getScope() {
		return ServiceScoped.class;
	}

	@Override
	public boolean isActive() {
		return true;
	}

	@SuppressWarnings("unchecked")
	private <T> Instance<T> getInstance(final Contextual<T> requestedContextual,
			Map<Contextual<?>, Instance<?>> instances) {
		return (Instance<T>) instances.get(requestedContextual);
	}

	private Map<Contextual<?>, Instance<?>> getContextualMap(CreationalContext<?> creationalContext) {
		Stack<Map<Contextual<?>, Instance<?>>> stack = CONTEXTUAL_MAPS.get();
		// An empty stack after all runs have ended counts as inactive, just like a thread that
		// never ran.
		if (stack == null || stack.isEmpty())
			throw new ContextNotActiveException(
					"This context may only be used inside a at.mimetor.ta2mig.injection.ServiceContext.run(Runnable)");
		return stack.peek();
	}

	private void runInternal(Runnable runnable) {
		Stack<Map<Contextual<?>, Instance<?>>> stack = CONTEXTUAL_MAPS.get();
		if (stack == null) {
			stack = new Stack<>();
			CONTEXTUAL_MAPS.set(stack);
		}

		stack.push(new HashMap<Contextual<?>, Instance<?>>());
		try {
			runnable.run();
		} finally {
			// Popped and destroyed even when the runnable throws, so beans of a failed run stay out
			// of later runs on this thread.
			for (Instance<?> instance : stack.pop().values())
				instance.destroy();
		}
	}

	// static helper
	/**
	 * Manuelle activierung des {@link ServiceContext}
	 * 
	 * @param runnable Runnable
	 */
	public static void run(Runnable runnable) {
		// Which instance handles the call does not matter, because the state runInternal uses is
		// static.
		ServiceContext serviceContext = BeanManagerHelper.getFromCDI(ServiceContext.class);
		serviceContext.runInternal(runnable);
	}
}
