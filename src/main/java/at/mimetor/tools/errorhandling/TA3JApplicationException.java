/*
 * Checked exception that carries an application-defined id and an ExceptionCategory next to its
 * message. Both are final, set only by the constructor and read back through their getters.
 */
package at.mimetor.tools.errorhandling;

/**
 * Fehler einer Applikation mit Id und {@link ExceptionCategory}.
 */
public class TA3JApplicationException extends Exception {

	private static final long serialVersionUID = 1L;

	private final String id;
	private final ExceptionCategory exceptionCategory;

	public TA3JApplicationException(final String id, final ExceptionCategory exceptionCategory, final String message) {
		super(message);
		this.id = id;
		this.exceptionCategory = exceptionCategory;
	}

	public String getId() {
		return id;
	}

	public ExceptionCategory getExceptionCategory() {
		return exceptionCategory;
	}
}
