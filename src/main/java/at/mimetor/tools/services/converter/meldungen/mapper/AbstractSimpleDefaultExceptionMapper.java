/*
 * Gives AbstractSimpleExceptionMapper subclasses the MeldungsManager qualified
 * @ResourceBundleMeldung, which the container injects. If an instance is created with new instead
 * of through CDI, the field stays null.
 */
package at.mimetor.tools.services.converter.meldungen.mapper;

import at.mimetor.tools.messages.MeldungsManager;
import at.mimetor.tools.messages.impl.ResourceBundleMeldung;

import javax.inject.Inject;

/**
 * {@link AbstractSimpleExceptionMapper}, dessen Meldungen aus dem Resource Bundle kommen.
 */
public abstract class AbstractSimpleDefaultExceptionMapper<T extends Exception> extends AbstractSimpleExceptionMapper<T> {

    @Inject
    @ResourceBundleMeldung
    private MeldungsManager meldungsManager;

    @Override
    protected MeldungsManager getMeldungsManager() {
        return meldungsManager;
    }
}
