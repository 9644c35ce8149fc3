package at.mimetor.tools.properties;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.enterprise.util.Nonbinding;
import javax.inject.Qualifier;

/**
 * Injects the JNDI value bound under {@link #key()}, cast to the type of the injection point by
 * {@link PropertyHelper}.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD, ElementType.PARAMETER})
public @interface Property {

    /**
     * JNDI name of the value.
     */
    @Nonbinding
    String key();

    /**
     * Used when the key is not bound, empty or not castable.
     */
    @Nonbinding
    String defaultValue() default "";
}
