/*
 * Fills the standard header of a StandardRequest. The overloads without a principal pass straight
 * through to StandardRequestHelperBackend. The overloads with a principal let the backend fill
 * every field except the Bearbeiter ones, then set the Bearbeiter fields from the given principal
 * and role. Each overload returns the same request object it was given.
 */
package at.mimetor.tools.services.io;

import at.mimetor.berez.principal.BerezPrincipal;
import at.mimetor.tools.logging.SLF4J;

import java.util.Optional;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;

import org.slf4j.Logger;

/**
 * This class provides methods for filling standard header fields on a
 * {@link StandardRequest}.
 */
@ApplicationScoped
public class StandardRequestHelper {

	@Inject
	@SLF4J
	private Logger log;
	
	@Inject
	private StandardRequestHelperBackend standardRequestHelperBackend;
	
	public StandardRequest fillAll(final StandardRequest request, final String jndiPrefix) {
		return standardRequestHelperBackend.fillAll(request, jndiPrefix);
	}
	
	public StandardRequest fillAll(final StandardRequest request, final String jndiPrefix, final String serviceName) {
	    return standardRequestHelperBackend.fillAll(request, jndiPrefix, serviceName);
	}
	
	/**
	 * F&uuml;llt den Header; die Bearbeiter-Felder werden aus dem &uuml;bergebenen Principal bef&uuml;llt.
	 *
	 * @param request
	 * @param jndiPrefix
	 * @param svPrincipal
	 * @param rolle
	 * @return
	 */
	public StandardRequest fillAll(final StandardRequest request, final String jndiPrefix, final BerezPrincipal svPrincipal, final String rolle) {
		// This overload has no service name, so null is passed for it.
		standardRequestHelperBackend.fillNonBearbeiterFields(request, jndiPrefix, null);
		fillBearbeiterFieldsViaPrincipal(request, jndiPrefix, null, svPrincipal, rolle);
		return request;
	}

	/**
	 * Same steps as the overload above, with serviceName passed on to the backend.
	 */
	public StandardRequest fillAll(final StandardRequest request, final String jndiPrefix, final String serviceName, final BerezPrincipal svPrincipal, final String rolle) {
		standardRequestHelperBackend.fillNonBearbeiterFields(request, jndiPrefix, serviceName);
		fillBearbeiterFieldsViaPrincipal(request, jndiPrefix, serviceName, svPrincipal, rolle);
		return request;
	}
	
	private StandardRequest fillBearbeiterFieldsViaPrincipal(final StandardRequest request, final String jndiPrefix, final String serviceName, final BerezPrincipal svPrincipal, final String rolle) {

        // svPrincipal must not be null, or this first access throws NullPointerException.
        request.getHeader().getBearbeiter().setBearbeiterID(svPrincipal.benutzername());
        // MeldendeStelle and TraegerID both receive the same traeger code.
        request.getHeader().getBearbeiter().setMeldendeStelle(svPrincipal.traeger().code());

        // name of the first organisational unit holding the given role, cut to 10 characters
        Optional<BerezPrincipal.Organisationseinheit> organisationseinheit = svPrincipal.organisationseinheiten()
                .filter(o -> o.vergebeneRollen().anyMatch(r -> r.name().equals(rolle))).findFirst();
        // Stays empty when no organisational unit holds the role, for example when rolle is null,
        // because name().equals(null) is false.
        String vollerName = "";
        if (organisationseinheit.isPresent()) {
            vollerName = organisationseinheit.get().name();
            // A unit name of 14 characters keeps only its first 10; names of 10 characters or
            // fewer are used unchanged.
            if (vollerName.length() > 10) {
                vollerName = vollerName.substring(0, 10);
            }
        }
        request.getHeader().getBearbeiter().setOrgeinheitID(vollerName);
        request.getHeader().getBearbeiter().setTraegerID(svPrincipal.traeger().code());
        // Benutzerkreis is always set to the fixed value "B", whatever the principal.
        request.getHeader().getBearbeiter().setBenutzerkreis("B");

	    return request;
	}
	


}
