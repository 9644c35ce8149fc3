/*
 * Null-or-empty check for the XML adapters; whitespace-only strings count as non-empty.
 */
package at.mimetor.tools.xmladapter;

public final class StringHelper {
	
	public static boolean isEmpty(final String input) {
		return input == null || "".equals(input);
	}
	
	private StringHelper() {
		throw new IllegalAccessError();
	}
	
}
