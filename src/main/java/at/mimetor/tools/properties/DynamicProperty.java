package at.mimetor.tools.properties;

public interface DynamicProperty {

    /**
     * Builds the JNDI name to look up from the given runtime parts.
     */
    public String createJNDIName(String... dynamicPart);

    /**
     * Last segment of the JNDI name.
     */
    public String getSuffix();
}
