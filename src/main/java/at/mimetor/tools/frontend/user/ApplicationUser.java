package at.mimetor.tools.frontend.user;

import at.mimetor.berez.principal.BerezPrincipal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;

/**
 * ApplicationUser contains the logged-in user and all permissions.
 */
public class ApplicationUser {

	/**
	 * Every accessor throws with this message when the user was built with a null principal.
	 */
	private static final String SV_PRINCIPAL_NOT_SET = "svPrincipal not set";

	private final BerezPrincipal svPrincipal;

    /**
     * Constructor.
     *
     * @param svPrincipal Das dem User zugrunde liegende Sozialversicherungs-Principal-Objekt
     */
    public ApplicationUser(BerezPrincipal svPrincipal) {
        this.svPrincipal = svPrincipal;
    }

    /**
     * @return das dem User zugrunde liegende Principal-Objekt
     */
    public BerezPrincipal asSvPrincipal() {

    	return this.svPrincipal;
    }

    /**
     * @return das dem User zugrunde liegende Principal-Objekt
     */
    public BerezPrincipal asBerezPrincipal() {

    	// Same principal as asSvPrincipal; both names return the identical object.
    	return this.svPrincipal;
    }

	/**
	 * Liefert den Benutzernamen des angemeldeten Benutzers.
	 * @return der Benutzername
	 */
	public String getBenutzername() {

		if (this.svPrincipal == null) {

			throw new IllegalArgumentException(SV_PRINCIPAL_NOT_SET);
		}

		return this.svPrincipal.person().name();
	}

	/**
	 * @return the vorname
	 */
	public String getVorname() {

		if (this.svPrincipal == null) {

			throw new IllegalArgumentException(SV_PRINCIPAL_NOT_SET);
		}

		return  this.svPrincipal.person().eingetrageneVornameDaten();
	}

	/**
	 * @return the familienname
	 */
	public String getFamilienname() {

		if (this.svPrincipal == null) {

			throw new IllegalArgumentException(SV_PRINCIPAL_NOT_SET);
		}

		return this.svPrincipal.person().eingetrageneNachnameDaten();
	}

	/**
	 * @return the id
	 */
	public Long getId() {
		if (this.svPrincipal == null) {
			throw new IllegalArgumentException(SV_PRINCIPAL_NOT_SET);
		}
		// Always null after the principal check.
		return null;
	}

	/**
	 * @return The VSNR of the current user
	 */
	public String getVsnr() {
		if (this.svPrincipal == null) {
		    throw new IllegalArgumentException(SV_PRINCIPAL_NOT_SET);
		}
		// Calls get() on the returned value, so it fails if no insurance number is present.
		return this.svPrincipal.person().sozialversicherungsnummer().get();
	}

	/**
	 * @return the rollen
	 */
	public List<String> getRollen() {

		if (this.svPrincipal == null) {

			throw new IllegalArgumentException(SV_PRINCIPAL_NOT_SET);
		}

		// A fresh list is built on each call, so changes by callers do not affect the principal.
		List<String> rollen = new ArrayList<String>();
		for (Iterator<BerezPrincipal.Rolle> it = this.svPrincipal.rollen().iterator(); it.hasNext();) {

			rollen.add(it.next().name());
		}

		return rollen;
	}

	/**
	 * Flache Darstellung der Benutzerrollen zu Logging-Zwecken.
	 * @return String mit der Liste der Rollennamen, getrennt durch ", "
	 */
	public String getRollenAsString() {

		if (this.svPrincipal == null) {

			throw new IllegalArgumentException(SV_PRINCIPAL_NOT_SET);
		}

		StringBuilder result = new StringBuilder();
		// Example: roles A and B give "A, B"; no roles give an empty string.
		for (String role: getRollen()) {
			if (result.length() > 0) {
				result.append(", ");
			}
			result.append(role);
		}
		return result.toString();
	}

	/**
	 * Kontrolle auf ein bestimmtes Rollen-Recht.
	 * @param rolle Der Name der Rolle, dessen Recht gepr&uuml;ft wird.
	 * @return true: Recht auf die &uuml;bergebene Rolle ist vorhanden<br> false: Recht auf die &uuml;bergebene Rolle ist nicht vorhanden
	 */
	public boolean hasRolle(String rolle) {

		if (this.svPrincipal == null) {

			throw new IllegalArgumentException(SV_PRINCIPAL_NOT_SET);
		}

		// Exact, case-sensitive match against the role names.
		return getRollen().contains(rolle);
	}

	public String logout() {
		if (this.svPrincipal == null) {
            throw new IllegalArgumentException(SV_PRINCIPAL_NOT_SET);
        }
		FacesContext facesContext = FacesContext.getCurrentInstance();
        ExternalContext externalContext = facesContext.getExternalContext();
        // Ends the whole HTTP session, which drops this session-scoped user as well.
        externalContext.invalidateSession();

        // Returned as a JSF navigation outcome.
        return "success";
	}
}
