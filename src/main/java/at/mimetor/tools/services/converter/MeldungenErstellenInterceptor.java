package at.mimetor.tools.services.converter;

import at.mimetor.tools.services.cdi.ServiceAccess;
import at.mimetor.tools.services.converter.meldungen.ExceptionMeldungMapper;
import at.mimetor.tools.services.converter.meldungen.MappedMeldung;
import at.mimetor.tools.services.converter.meldungen.mapper.AbstractExceptionMapper;
import at.mimetor.tools.services.converter.meldungen.mapper.ExceptionMapper;

import javax.ejb.EJBException;
import javax.inject.Inject;
import javax.interceptor.AroundInvoke;
import javax.interceptor.Interceptor;
import javax.interceptor.InvocationContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * CDI-Interceptor, der Meldungen/Exceptions abfängt und entsprechende Meldungen generiert.
 * 
 */
@MeldungenErstellen
@Interceptor
public class MeldungenErstellenInterceptor {

	/** Logger */
	private static final Logger LOG = LoggerFactory.getLogger(MeldungenErstellenInterceptor.class);

	/** Bean für den Zugriff auf den Service Aufrufer */
	@Inject
	private ServiceAccess serviceAccess;

	/** Beinhaltet die evtl. registrierten, spezifischen Exceptions */
	@Inject
	private ExceptionMeldungMapper exceptionMeldungMapper;

	/** Der DefaultExceptionMapper */
	@Inject
	private ExceptionMapper defaultExceptionMapper;

	/**
	 * Kapselt und loggt den Exceptionfluss, in dem in alle relevanten Exceptions Meldungen generiert werden.
	 * 
	 * @param ctx 
	 * @return
	 * @throws Exception 
	 */
	@AroundInvoke
	public Object convertExceptionToMeldungen(InvocationContext ctx) throws Exception {
		Object result = null;

		try {
			try {

				result = ctx.proceed();

			} catch (EJBException e) {

				// Logged here and its cause rethrown to the outer catch, so the mapper is chosen
				// for the cause rather than the EJBException wrapper; without a cause the
				// EJBException itself is mapped.
				LOG.error(e.getMessage(), e);

				// nach dem loggen darf die Exception wieder geworfen werden
				throw e.getCausedByException() != null ? e.getCausedByException() : e;
			}

		} catch (Exception exception) {

			// Only Exception subclasses are mapped. Errors pass through unchanged.
			LOG.error(exception.getMessage(), exception);

			// anhand der ermittelten Exception den passenden Mapper heraussuchen
			AbstractExceptionMapper<? extends Exception> exceptionMapper = exceptionMeldungMapper.getFor(exception);

			// wenn noch keine spezifische Mapperklasse existiert, nehme den Default
			if (exceptionMapper == null) {
				// Used when no registered mapper can handle the runtime class of the exception.
				exceptionMapper = defaultExceptionMapper;
			}

			// über die gefunde Klasse die Meldungen erstellen
			for (MappedMeldung meldungInternal : exceptionMapper.createMeldungen(exception, ctx)) {
				// Needs an active service scope whose ServiceAccess has a response set, otherwise
				// getMeldungen fails.
				serviceAccess.getMeldungen().addMeldung(meldungInternal.getMeldung());
			}
		}

		// A caught exception is not rethrown. The call then returns null, and the failure is
		// reported only through the Meldungen.
		return result;
	}

}
