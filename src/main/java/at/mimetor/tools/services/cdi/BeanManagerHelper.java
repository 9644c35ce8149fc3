package at.mimetor.tools.services.cdi;

import java.lang.annotation.Annotation;

import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.spi.Bean;
import javax.enterprise.inject.spi.BeanManager;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helper zum suchen/finden von beans-manager und Beans auf JNDI/via CDI
 * 
 */
public final class BeanManagerHelper {

	/** Logger */
	private static final Logger LOG = LoggerFactory.getLogger(BeanManagerHelper.class);

	/**
	 * Root Bean Manager. <--- will be lookuped from <code>JNDI_BEAN_MANAGER</code>
	 */
	private static BeanManager root;

	/** JNDI Name for BeanManager */
	private static final String JNDI_BEAN_MANAGER = "java:comp/BeanManager";

	/** private constructor */
	private BeanManagerHelper() {
	}

	/**
	 * Liefert einen Bean Manager
	 * 
	 * @return BeanManager
	 */
	public static BeanManager getBeanManager() {
		// wenn Bean Manager nicht gefunden wurde...
		if (root == null) {
			// ... auf JNDI suchen
			lookupBeanManager();
		}

		// und Gefundenen Bean Manager zurückliefern
		return root;
	}

	/**
	 * Sucht einen Bean manager auf JNDI (synchronize sorgt dafür, dass es keine kollisionen gibt..)
	 */
	private synchronized static void lookupBeanManager() {
		// Checked again under the class lock because getBeanManager reads root without locking.
		// Two threads that both saw null would otherwise each do a lookup.
		if (root == null) {
			LOG.info("Lookup (and cache) BeanManager from JNDI via {}.", JNDI_BEAN_MANAGER);
			try {
				InitialContext ctx = new InitialContext();
				// Only a successful lookup is cached, so a failed one is tried again on the next
				// call. A JNDI entry of another type fails the cast with ClassCastException.
				root = (BeanManager) ctx.lookup(JNDI_BEAN_MANAGER);
			} catch (NamingException e) {
				// The NamingException is wrapped unchecked, so callers of getBeanManager and
				// getFromCDI get an IllegalStateException.
				throw new IllegalStateException("Can't lookup BeanManager from JNDI via " + JNDI_BEAN_MANAGER, e);
			}
		}
	}

	/**
	 * Holt eine Bean über CDI vom type: clazz und dem Qualifier
	 * 
	 * @param <T>			type der Bean die zurückgeliefert werden soll
	 * 
	 * @param clazz			class die gesucht wird
	 * @param qualifiers	array von Qualifiers
	 * 
	 * @return				bean des types <code>T</code>
	 */
	@SuppressWarnings("unchecked")
	public static <T> T getFromCDI(Class<T> clazz,
			Annotation... qualifiers) {
		// abfrage an den BeanManager wie beans vom type T erstellt werden sollen
		Bean<T> bean = (Bean<T>) getBeanManager().getBeans(clazz, qualifiers).iterator().next();

		// erzeugung der bean holen
		CreationalContext<T> context = getBeanManager().createCreationalContext(bean);

		// daraus eine bean generieren und zurückliefern
		return (T) getBeanManager().getReference(bean, clazz, context);
	}

}
