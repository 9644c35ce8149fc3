/*
 * Registers ServiceContext with the container once bean discovery ends, making the ServiceScoped
 * scope usable by beans.
 */
package at.mimetor.tools.services.cdi;

import javax.enterprise.event.Observes;
import javax.enterprise.inject.spi.AfterBeanDiscovery;
import javax.enterprise.inject.spi.Extension;

/**
 * The extension registering the context.
 * 
 * 
 */
public class ServiceContextExtension implements Extension {

	public void registerContexts(@Observes AfterBeanDiscovery afterBeanDiscovery) {
		afterBeanDiscovery.addContext(new ServiceContext());
	}
}
