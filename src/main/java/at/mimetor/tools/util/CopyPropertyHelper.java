package at.mimetor.tools.util;

import at.mimetor.tools.logging.SLF4J;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.beanutils.converters.CalendarConverter;
import org.apache.commons.beanutils.converters.DateConverter;
import org.slf4j.Logger;

/**
 * helper class for copy properties from one object to another.<br/>
 * Uses BeanUtils features to achieve this. To ease the integration of dates
 * there are also some converters registered.<br/>
 * For more information please have a look into:
 * 
 * @see BeanUtils
 * @see ConvertUtils
 * @see DateConverter
 * @see CalendarConverter
 */
@ApplicationScoped
public class CopyPropertyHelper {

	@Inject
	@SLF4J
	private Logger log;

	/**
	 * copies the properties of an instance of an object to another object of
	 * (possibly) another kind.<br/>
	 * Additionally there is some casting logic added for copying dates.
	 * 
	 * @param from
	 *            from object
	 * @param to
	 *            an instance of another object, here properties will be copied.
	 * @return the to object with copied properties
	 */
	public <T> T copyProperties(Object from, T to) {
		if (from == null || to == null) {
			throw new IllegalArgumentException("error copying properties: 'from' or 'to' are null");
		}

		try {
			// Registering with a null default makes a null or unconvertible date become null
			// instead of failing the copy. This replaces the converters globally for every
			// ConvertUtils user, on each call.
			ConvertUtils.register(new CalendarConverter(null), Calendar.class);
			ConvertUtils.register(new DateConverter(null), Date.class);
			// BeanUtils takes the target first, then the source; swapping them copies in the wrong
			// direction.
			BeanUtils.copyProperties(to, from);
		} catch (Exception e) {
			String text = "error on copying properties via BeanUtils from " + from.getClass() + " to " + to.getClass();
			// Only the text is logged here; the cause travels in the thrown IllegalStateException.
			log.error(text);
			throw new IllegalStateException(text, e);
		}

		return to;
	}
	/**
	 * copies the properties of an list of instances of objects to another list
	 * of objects of (possibly) another kind.<br/>
	 * Additionally there is some casting logic added for copying dates.
	 * 
	 * @param from
	 *            from list of objects
	 * @param clazz
	 *            the class of which new instances receive the copied properties.
	 * @return the list of new instances with copied properties
	 */
	public <T> List<T> copyPropertiesList(List<Object> from, Class<T> clazz) throws Exception {
		if (from == null || clazz == null) {
			throw new IllegalArgumentException("error copying properties: 'from' or 'to' are null");
		}
		List<T> resultList = new ArrayList<T>();
		try {
			for (int i = 0; i<from.size(); i++) {
				// Requires clazz to have an accessible no-argument constructor, otherwise the
				// whole list fails.
				T instanceOfClass = clazz.newInstance();
				// Each element goes through copyProperties, so a null element throws and aborts
				// the list.
				copyProperties(from.get(i), instanceOfClass);
				resultList.add(instanceOfClass);
			}
			
		} catch (Exception e) {
			// Any failure discards the partial result; no list is returned for a partly copied
			// input.
			String text = "error on copying properties via BeanUtils from List" + from.getClass() + " to " + clazz;
			log.error(text);
			throw new IllegalStateException(text, e);
		}

		return resultList;
	}
}
