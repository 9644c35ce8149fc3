package at.mimetor.tools.controller;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.interceptor.InterceptorBinding;

/**
 * this annotation is used for interceptor binding -
 * all classes annotated with this annotation are intercepted by {@link ControllerInterceptor}
 */
@Retention(value = RetentionPolicy.RUNTIME)
@Target( ElementType.TYPE )
@Documented
@Inherited
@InterceptorBinding
public @interface Controller {
}
