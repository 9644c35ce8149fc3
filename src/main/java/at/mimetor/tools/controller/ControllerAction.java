package at.mimetor.tools.controller;

import at.mimetor.tools.logging.Logged;
import at.mimetor.tools.performance.PerformanceMeasured;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.enterprise.util.Nonbinding;
import javax.interceptor.InterceptorBinding;

/**
 * this interceptor annotation can be used for interception.
 */
@Logged
@PerformanceMeasured
@Retention(value = RetentionPolicy.RUNTIME)
@Target( {ElementType.METHOD, ElementType.ANNOTATION_TYPE, ElementType.TYPE} )
@Documented
@Inherited
@InterceptorBinding
public @interface ControllerAction {
	
	/**
	 * @return rolesAllowed returns a list of all roles which are allowed to execute this method (default empty)
	 */
	@Nonbinding
	String[] rolesAllowed() default {};

	/**
	 * @return anyRoleAllowed if true this method is open to all roles of a logged-in user (default false)
	 */
	@Nonbinding
	boolean anyRoleAllowed() default false;
}
