package at.mimetor.tools.requirement;

/**
 * Helper-Class for issue handling
 */
public class IssueHelper {

	private IssueHelper() {
	}

	/**
	 * Creates the issue key in the format PREFIX-KEY
	 */
	public static String createKey(Issue issue) {
		// Checked up front so a null issue fails with a clear message rather than a
		// NullPointerException.
		if (issue == null) {
			throw new IllegalArgumentException("Issue should not be null");
		}

		// Example: prefix "ABC" and key 42 give "ABC-42".
		return issue.getProjectPrefix() + "-" + issue.getKey();
	}
}
