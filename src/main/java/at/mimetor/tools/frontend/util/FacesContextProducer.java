package at.mimetor.tools.frontend.util;

import javax.enterprise.context.Dependent;
import javax.enterprise.context.RequestScoped;
import javax.enterprise.inject.Produces;
import javax.faces.context.FacesContext;

/**
 * Provides access for instances of the {@link FacesContext} class
 */
@Dependent
public class FacesContextProducer {

    /**
     * Request scope gives each request the FacesContext current for it instead of a stale instance
     * held by session-scoped beans.
     */
    @Produces @RequestScoped
    public FacesContext getFacesContext() {

    	return FacesContext.getCurrentInstance();
    }
}
