/*
 * Unchecked exception for an interceptor failure. KeyValueUtils turns its varargs key-value pairs
 * into a list at construction, and the list is kept in a final field.
 */
package at.mimetor.tools.errorhandling.system;

import at.mimetor.tools.keyvalue.KeyValueUtils;
import at.mimetor.tools.keyvalue.StringKeyValue;

import java.util.List;

/**
 * Systemfehler in einem Interceptor, mit Schl&uuml;ssel-Wert-Paaren zum Fehler.
 */
public class InterceptorException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final List<StringKeyValue> parameter;

	public InterceptorException(final String message, final StringKeyValue... parameter) {
		super(message);
		this.parameter = KeyValueUtils.transformVariableToList(parameter);
	}
}
