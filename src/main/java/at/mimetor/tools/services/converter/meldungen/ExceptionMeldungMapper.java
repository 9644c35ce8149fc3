package at.mimetor.tools.services.converter.meldungen;

import at.mimetor.tools.logging.SLF4J;
import at.mimetor.tools.services.converter.meldungen.mapper.AbstractExceptionMapper;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.inject.Any;
import javax.enterprise.inject.Instance;
import javax.inject.Inject;

import org.slf4j.Logger;

/**
 * Kapselt einen potenziellen {@link ExceptionMapper}.
 * 
 * 
 */
@ApplicationScoped
public class ExceptionMeldungMapper {

	@Inject @SLF4J
	private Logger log;

	@Inject @Any
	private Instance<AbstractExceptionMapper<? extends Exception>> exceptionMapperInjections;

	/** contains a list of all exceptionMapper */
	private List<AbstractExceptionMapper<? extends Exception>> exceptionMapperList = new ArrayList<>();

	@Inject
	private ExceptionMapperSorter exceptionMapperSorter;

	/**
	 * Ermittelt alle Exception Mappers und sortiert diese.
	 */
	@PostConstruct
	public void registerAllMapperExceptions() {
		// Collects every AbstractExceptionMapper bean, whatever its qualifier.
		for (AbstractExceptionMapper<? extends Exception> exceptionMapper : exceptionMapperInjections) {
			exceptionMapperList.add(exceptionMapper);
			log.info("added to exception mapper: {}", exceptionMapper);
		}
		// Sorted once at startup. getFor takes the first match, so this order makes the most
		// specific mapper win.
		exceptionMapperList = exceptionMapperSorter.sort(exceptionMapperList);
	}

	/**
	 * Liefert den mapper, der für das uͤbergebene exception objekt konfiguriert wurde
	 * 
	 * @param exception
	 * @return
	 */
	public AbstractExceptionMapper<? extends Exception> getFor(Exception exception) {
		log.info("getting mapper for exception {}", exception);

		AbstractExceptionMapper<? extends Exception> result = null;

		// alle exception mapper durchsuchen
		for (AbstractExceptionMapper<? extends Exception> exceptionMapper : exceptionMapperList) {
			// Asked with the runtime class of the exception, not its declared type.
			if (exceptionMapper.canHandle(exception.getClass())) {
				result = exceptionMapper;
				break;
			}
		}

		log.info("returning mapper {}", result);
		// Null when no mapper matches. The interceptor then falls back to its default mapper.
		return result;
	}
}
