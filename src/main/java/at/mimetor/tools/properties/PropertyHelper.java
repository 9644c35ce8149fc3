/*
 * Reads configuration values from JNDI, either on request by key or through CDI producers that
 * inject @Property points of type String, Long, Integer, Boolean and Character. Producers take the
 * key and default value from the injection point's @Property annotation and a type-specific
 * injected Caster. They share one private resolver that prefers a castable JNDI value, then a
 * castable default, then the caster's own default. Public lookups return the JNDI String, or a
 * given default when the key is null or nothing is found.
 */
package at.mimetor.tools.properties;

import at.mimetor.tools.logging.SLF4J;
import at.mimetor.tools.properties.caster.Caster;

import javax.enterprise.inject.Produces;
import javax.enterprise.inject.spi.InjectionPoint;
import javax.inject.Inject;

import org.slf4j.Logger;

public class PropertyHelper {

    @Inject
    @SLF4J
    private Logger log;

    @Inject
    private JNDINameHelper jndiNameHelper;


    @Produces
    @Property(key = "")
    public String getPropertyString(final InjectionPoint injectionPoint, final Caster<String> caster) {
        return getProperty(
            StaticHelper.getAnnotatedKey(injectionPoint),
            StaticHelper.getAnnotatedDefaultValue(injectionPoint),
            caster
        );
    }

    @Produces
    @Property(key = "")
    public Long getPropertyLong(final InjectionPoint injectionPoint, final Caster<Long> caster) {
        return getProperty(
            StaticHelper.getAnnotatedKey(injectionPoint),
            StaticHelper.getAnnotatedDefaultValue(injectionPoint),
            caster
        );
    }

    @Produces
    @Property(key = "")
    public Integer getPropertyInteger(final InjectionPoint injectionPoint, final Caster<Integer> caster) {
        return getProperty(
            StaticHelper.getAnnotatedKey(injectionPoint),
            StaticHelper.getAnnotatedDefaultValue(injectionPoint),
            caster
        );
    }

    @Produces
    @Property(key = "")
    public Boolean getPropertyBoolean(final InjectionPoint injectionPoint, final Caster<Boolean> caster) {
        return getProperty(
            StaticHelper.getAnnotatedKey(injectionPoint),
            StaticHelper.getAnnotatedDefaultValue(injectionPoint),
            caster
        );
    }

    @Produces
    @Property(key = "")
    public Character getPropertyCharacter(final InjectionPoint injectionPoint, final Caster<Character> caster) {
        return getProperty(
            StaticHelper.getAnnotatedKey(injectionPoint),
            StaticHelper.getAnnotatedDefaultValue(injectionPoint),
            caster
        );
    }

    public String getProperty(final String key) {
        return getProperty(key, JNDINameHelper.JNDINameNotFoundStrategy.LOG_INFO);
    }
    /**
     * A null key is logged and returns null without a lookup; otherwise failures follow the given
     * strategy and yield null.
     */
    public String getProperty(final String key, final JNDINameHelper.JNDINameNotFoundStrategy jndiNameNotFoundStrategy) {
        if (key == null) {
            log.info("Key ist null -> retourniere NULL.");
            return null;
        }

        return jndiNameHelper.lookupStringViaJndi(key, jndiNameNotFoundStrategy);
    }



    public String getProperty(final String key, final String defaultValue) {
        return getProperty(key, defaultValue, JNDINameHelper.JNDINameNotFoundStrategy.LOG_INFO);
    }
    /**
     * A null key or a missing or failed lookup yields the default; an empty-string JNDI value is
     * returned as is, not replaced.
     */
    public String getProperty(final String key, final String defaultValue, final JNDINameHelper.JNDINameNotFoundStrategy jndiNameNotFoundStrategy) {
        if (key == null) {
            log.info("Key ist null -> retourniere Default-wert.");
            return defaultValue;
        }
        final String value = jndiNameHelper.lookupStringViaJndi(key, jndiNameNotFoundStrategy);

        return value != null ? value : defaultValue;
    }

    //CHECKSTYLE:OFF
    private <T> T getProperty(final String key, final String defaultValue, final Caster<T> caster) {
        // A null or empty key skips JNDI entirely, so only the annotation default can apply.
        if (StaticHelper.isKeySet(key)) {
            // Always uses LOG_INFO, so a missing name is logged and resolution continues to the
            // default.
            Object obj = jndiNameHelper.lookupViaJndi(key);

            // non-String JNDI entries are cast from their text, like String entries
            final String value = null == obj ? null : obj.toString();
            // The JNDI value is used only if it is non-empty and the caster accepts it; e.g. if
            // the caster rejects "abc", a default of "5" is cast instead.
            if (StaticHelper.isValueSet(value) && caster.isCastPossible(value)) {
                return caster.cast(value);
            } else if (StaticHelper.isDefaultValueSet(defaultValue) && caster.isCastPossible(defaultValue)) {
                return caster.cast(defaultValue);
            }
        } else  if (StaticHelper.isDefaultValueSet(defaultValue) && caster.isCastPossible(defaultValue)) {
            return caster.cast(defaultValue);
        }

        // Reached when neither the value nor the default is set and castable; what it returns
        // depends on the Caster.
        return caster.getDefaultValue();
    }

    /**
     * Treats null and the empty string alike as unset.
     */
    private static class StaticHelper {
        private static boolean isDefaultValueSet(final String defaultValue) {
            return isStringSet(defaultValue);
        }

        private static boolean isKeySet(final String key) {
            return isStringSet(key);
        }

        private static boolean isValueSet(final String value) {
            return isStringSet(value);
        }

        private static boolean isStringSet(final String string) {
            return (string != null && !"".equals(string));
        }

        private static String getAnnotatedKey(final InjectionPoint injectionPoint) {
            return injectionPoint.getAnnotated().getAnnotation(Property.class).key();
        }

        private static String getAnnotatedDefaultValue(final InjectionPoint injectionPoint) {
            return injectionPoint.getAnnotated().getAnnotation(Property.class).defaultValue();
        }
    }
}
