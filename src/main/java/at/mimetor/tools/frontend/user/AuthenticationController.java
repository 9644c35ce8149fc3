/*
 * Keeps the logged-in user for the HTTP session and produces it for injection as @Current and for
 * EL as "currentUser". The ApplicationUser is built lazily from the container's user principal on
 * first request.
 */
package at.mimetor.tools.frontend.user;

import at.mimetor.berez.principal.BerezPrincipal;
import at.mimetor.tools.frontend.util.Current;

import java.io.Serializable;

import javax.enterprise.context.SessionScoped;
import javax.enterprise.inject.Produces;
import javax.faces.context.FacesContext;
import javax.inject.Inject;
import javax.inject.Named;

/**
 * Controller class for the authentication process and the accompanying user
 */
@SessionScoped
public class AuthenticationController implements Serializable {
	
	private static final long serialVersionUID = 2943332791282827437L;
	
	@Inject
	private FacesContext facesContext;
	
	private ApplicationUser applicationUser = null;
	
	@Produces @Current @Named("currentUser")
	public ApplicationUser getCurrentUser() {
		// The user is cached once created. While no principal exists this returns null and tries
		// again on the next call.
		if (applicationUser == null) {
			if (facesContext != null 
					&& facesContext.getExternalContext() != null 
					&& facesContext.getExternalContext().getUserPrincipal() != null) {
				// The cast requires the container principal to be a BerezPrincipal; any other type
				// throws ClassCastException.
				applicationUser = new ApplicationUser((BerezPrincipal) facesContext.getExternalContext().getUserPrincipal());
			}
		}
		
		return applicationUser;
	}

}
