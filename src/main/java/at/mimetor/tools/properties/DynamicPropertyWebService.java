/*
 * Web-service configuration properties, each supplying the last JNDI name segment appended after
 * two dynamic prefix parts.
 */
package at.mimetor.tools.properties;

public enum DynamicPropertyWebService implements DynamicProperty {

    NAMESPACE("namespace"),
    QNAME_PORT("qname.port"),
    QNAME_SERVICE("qname.service"),
    URL("url"),
    WEBSERVICE_LOCATION("webservice.location"),
    WSDL_LOCATION("wsdl.location");

    private final String suffix;

    private DynamicPropertyWebService(final String suffix) {
        this.suffix = suffix;
    }

    public String getSuffix() {
        return this.suffix;
    }

    @Override
    public String createJNDIName(String... dynamicPart) {
        // Needs at least two non-null parts and ignores any extra; e.g. ("app", "order") with URL
        // gives "app.order.url".
        if (dynamicPart != null && dynamicPart.length > 1 && dynamicPart[0] != null && dynamicPart[1] != null) {
            return dynamicPart[0] + "." + dynamicPart[1] + "." + this.getSuffix();
        }
        throw new IllegalArgumentException("dynamicPart[0] and dynamicPart[1] must not be null");
    }
}
