/*
 * Resolves a DynamicProperty to a value by building its JNDI name from caller-supplied parts, then
 * reading that name through PropertyHelper.
 */
package at.mimetor.tools.properties;

import java.io.Serializable;

import javax.inject.Inject;

public class DynamicPropertyHelper implements Serializable {

    private static final long serialVersionUID = 741470823331636439L;

    @Inject
    private PropertyHelper propertyHelper;

    public String getValue(final DynamicProperty dynamicProperty, final String... dynamicPart) {
        // Missing names are logged at info by default instead of thrown.
        return this.getValue(dynamicProperty, JNDINameHelper.JNDINameNotFoundStrategy.LOG_INFO, dynamicPart);
    }

    public String getValue(final DynamicProperty dynamicProperty,
                           final JNDINameHelper.JNDINameNotFoundStrategy jndiNameNotFoundStrategy,
                           final String... dynamicPart) {
        // Name building may throw IllegalArgumentException, as the web-service enum does for fewer
        // than two parts.
        String key = dynamicProperty.createJNDIName(dynamicPart);
        return propertyHelper.getProperty(key, jndiNameNotFoundStrategy);
    }

}
