package at.mimetor.tools;

import java.lang.annotation.Annotation;

import javax.enterprise.context.control.RequestContextController;
import javax.enterprise.inject.spi.BeanManager;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.jboss.weld.environment.se.Weld;
import org.jboss.weld.environment.se.WeldContainer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * The host's part for the tests: one Weld SE container for the whole run (BeanManagerHelper caches
 * its BeanManager once per JVM), the BeanManager bound in JNDI, and a request context per test.
 */
public abstract class ContainerTest {

	/**
	 * Static so the container starts once per JVM, when the first test class loads, and all test
	 * classes share it.
	 */
	protected static final WeldContainer CONTAINER = start();

	private RequestContextController requestContext;

	private static WeldContainer start() {
		WeldContainer container = new Weld().initialize();
		try {
			// The subcontext must exist before a name below java:comp can be bound.
			new InitialContext().createSubcontext("java:comp");
			bind("java:comp/BeanManager", container.select(BeanManager.class).get());
		} catch (NamingException e) {
			throw new IllegalStateException(e);
		}
		return container;
	}

	protected static void bind(String name, Object value) {
		try {
			// rebind rather than bind, so a later test may overwrite a name an earlier test bound
			// in the same JVM.
			new InitialContext().rebind(name, value);
		} catch (NamingException e) {
			throw new IllegalStateException(e);
		}
	}

	protected static <T> T bean(Class<T> type, Annotation... qualifiers) {
		return CONTAINER.select(type, qualifiers).get();
	}

	@BeforeEach
	protected void activateRequestContext() {
		// Every activate is paired with a deactivate after the test, so each test gets a fresh
		// request scope.
		requestContext = bean(RequestContextController.class);
		requestContext.activate();
	}

	@AfterEach
	protected void deactivateRequestContext() {
		requestContext.deactivate();
	}
}
