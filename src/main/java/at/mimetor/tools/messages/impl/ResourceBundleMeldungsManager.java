package at.mimetor.tools.messages.impl;

import at.mimetor.tools.messages.Meldung;
import at.mimetor.tools.messages.MeldungsManager;
import at.mimetor.tools.messages.MeldungsTyp;
import at.mimetor.tools.messages.Parameter;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.enterprise.context.ApplicationScoped;

/**
 * {@link MeldungsManager}, der den Text einer Meldung unter der Id ihres {@link MeldungsTyp} im Resource Bundle
 * <code>at.mimetor.tools.messages.impl.meldungen</code> findet und die Parameter der Reihe nach ({0}, {1}, ...) einsetzt.
 */
@ApplicationScoped
@ResourceBundleMeldung
public class ResourceBundleMeldungsManager implements MeldungsManager {

	private static final String BUNDLE = "at.mimetor.tools.messages.impl.meldungen";

	@Override
	public Meldung neueMeldung(final MeldungsTyp meldungsTyp, final Parameter... parameter) {
		// The parameter array and each of its elements must be non-null, because getWert is called
		// on every element.
		final Object[] werte = new Object[parameter.length];
		for (int i = 0; i < parameter.length; i++) {
			werte[i] = parameter[i].getWert();
		}
		// A missing key throws MissingResourceException. Example: text "Fehler {0}" with parameter
		// "X" gives "Fehler X".
		final String text = MessageFormat.format(ResourceBundle.getBundle(BUNDLE).getString(meldungsTyp.getId()), werte);
		return new Meldung(meldungsTyp.getId(), meldungsTyp.getMeldungsKategorie(), text, parameter);
	}
}
