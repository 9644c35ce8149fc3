/*
 * Interceptor binding that marks classes or methods for timing by PerformanceMeasuredInterceptor;
 * on a class it is inherited by subclasses.
 */
package at.mimetor.tools.performance;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.interceptor.InterceptorBinding;

@InterceptorBinding
@Inherited
@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface PerformanceMeasured {

}
