package at.mimetor.tools.requirement;

/**
 * The issue interface
 */
public interface Issue {
	/**
	 * returns the issue string in the format PREFIX-NUMBER
	 */
	String getIssueString();

	/**
	 * returns the project prefix for the issue
	 */
	String getProjectPrefix();

	/**
	 * returns the key of the issue
	 */
	int getKey();

	/**
	 * returns a short description of the issue
	 */
	String getDescription();
}
