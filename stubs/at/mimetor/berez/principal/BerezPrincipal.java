/*
 * Stand-in: the principal that the sign-in service hands the container. It is not part of this
 * library, and the sign-in service is not rebuilt; this class only carries the plain values that
 * a test or the example signs a user in with.
 */
package at.mimetor.berez.principal;

import java.security.Principal;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

public final class BerezPrincipal implements Principal {

	private final String benutzername;
	private final Person person;
	private final Traeger traeger;
	private final List<Rolle> rollen;
	private final List<Organisationseinheit> organisationseinheiten;

	public BerezPrincipal(String benutzername, Person person, Traeger traeger, List<Rolle> rollen,
			List<Organisationseinheit> organisationseinheiten) {
		this.benutzername = benutzername;
		this.person = person;
		this.traeger = traeger;
		this.rollen = rollen;
		this.organisationseinheiten = organisationseinheiten;
	}

	@Override
	public String getName() {
		return benutzername;
	}

	public String benutzername() {
		return benutzername;
	}

	public Person person() {
		return person;
	}

	public Traeger traeger() {
		return traeger;
	}

	public Iterable<Rolle> rollen() {
		return rollen;
	}

	public Stream<Organisationseinheit> organisationseinheiten() {
		return organisationseinheiten.stream();
	}

	public record Person(String name, String eingetrageneVornameDaten, String eingetrageneNachnameDaten,
			Optional<String> sozialversicherungsnummer) {
	}

	public record Traeger(String code) {
	}

	public record Rolle(String name) {
	}

	public record Organisationseinheit(String name, List<Rolle> rollen) {
		public Stream<Rolle> vergebeneRollen() {
			return rollen.stream();
		}
	}
}
