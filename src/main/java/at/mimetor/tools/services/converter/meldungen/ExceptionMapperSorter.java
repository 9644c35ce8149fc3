/*
 * Orders exception mappers so that a mapper for a subclass comes before any mapper for one of its
 * superclasses. It also drops default mappers whose exception class also has a non-default mapper.
 * ExceptionMeldungMapper takes the first mapper that can handle an exception, so this order
 * decides which one wins.
 */
package at.mimetor.tools.services.converter.meldungen;

import at.mimetor.tools.logging.SLF4J;
import at.mimetor.tools.services.converter.meldungen.mapper.AbstractExceptionMapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;

import org.slf4j.Logger;

/**
 * Zuständig für das anordnen der registrierten Exception Mapper.<br/>
 * Die Mapper müssen sortiert werden, da es z.b. Mapper für {@link RuntimeException}, {@link IllegalArgumentException} oder {@link NullPointerException} geben kann verwendet wird am Schluss immer der erste Mapper, der für die aktuelle Exception passt.
 * 
 * 
 */
@ApplicationScoped
public class ExceptionMapperSorter {

	@Inject @SLF4J
	private Logger log;

	/**
	 * Sortiert alle gefunden {@link AbstractExceptionMapper}
	 * @param mapperExceptionList
	 * @return
	 */
	public List<AbstractExceptionMapper<? extends Exception>> sort(List<AbstractExceptionMapper<? extends Exception>> mapperExceptionList) {

		List<AbstractExceptionMapper<? extends Exception>> sorted = new ArrayList<>();
		List<Class<?>> customTypes = new ArrayList<>();
		// Each pass adds every remaining mapper whose class is not a proper supertype of another
		// unsorted mapper's class. Example: with mappers for RuntimeException and
		// IllegalArgumentException, RuntimeException is skipped until IllegalArgumentException is
		// already in sorted, so it ends up after it.
		while (sorted.size() < mapperExceptionList.size()) {
			for (AbstractExceptionMapper<? extends Exception> mapperException : mapperExceptionList) {
				if (sorted.contains(mapperException)) {
					continue;
				}

				if (isSuperclassOfAnyElement(mapperException.getExceptionClass(), mapperExceptionList, sorted)) {
					continue;
				}
				sorted.add(mapperException);

				// Only non-default classes are recorded, so the removal below keeps a default
				// mapper unless a custom mapper covers exactly the same class.
				if (!mapperException.isDefault()) {
					customTypes.add(mapperException.getExceptionClass());
				}
			}
		}

		Iterator<AbstractExceptionMapper<? extends Exception>> iter = sorted.iterator();
		while (iter.hasNext()) {
			AbstractExceptionMapper<? extends Exception> exceptionMapper = iter.next();

			if (exceptionMapper.isDefault() && customTypes.contains(exceptionMapper.getExceptionClass())) {
				iter.remove();
			}
		}

		logExceptionMappers(sorted);
		return sorted;
	}

	/**
	 * LOgging der registrierten {@link AbstractExceptionMapper}
	 * 
	 * @param mapperExceptionList
	 */
	private void logExceptionMappers(List<AbstractExceptionMapper<? extends Exception>> mapperExceptionList) {
		if (log.isInfoEnabled()) {
			log.info("registered ExceptionMappers:");
			for (AbstractExceptionMapper<? extends Exception> abstractExceptionMapper : mapperExceptionList) {
				log.info("    " + abstractExceptionMapper.getClass().getName() + " -> " + abstractExceptionMapper.getExceptionClass().getName());
			}
		}
	}

	private boolean isSuperclassOfAnyElement(Class<?> clazz, List<AbstractExceptionMapper<? extends Exception>> mapperExceptionList, List<AbstractExceptionMapper<? extends Exception>> sorted) {
		boolean isSuperclassOfAnyElement = false;
		for (AbstractExceptionMapper<? extends Exception> mapperException : mapperExceptionList) {
			if (sorted.contains(mapperException)) {
				continue;
			}
			// Mappers for the same exception class must not block each other, otherwise neither
			// would ever be added and the outer while loop would not end.
			if (clazz == mapperException.getExceptionClass()) {
				continue;
			}
			// isAssignableFrom is also true for subclasses and implementing types, so only a
			// proper supertype of an unsorted class defers this mapper.
			if (clazz.isAssignableFrom(mapperException.getExceptionClass())) {
				isSuperclassOfAnyElement = true;
				break;
			}
		}
		return isSuperclassOfAnyElement;
	}
}
