package at.mimetor.tools.controller;

import java.io.Serializable;
import java.lang.reflect.Method;

import javax.interceptor.InvocationContext;

/**
 * the MethodTypeDetector tells us which MethodType we try to intercept
 */
public class MethodTypeDetector implements Serializable {

	private static final long serialVersionUID = 4830426932650979722L;

	
	/**
	 * Order matters: an annotated method counts as ACTION even if it looks like a setter or
	 * getter, and String setters are matched before the general setter rule.
	 */
	public MethodType getMethodType(final InvocationContext ctx) {
		
		if (isAction(ctx)) {
			return MethodType.ACTION;
		} else if (isStringSetter(ctx)) {
			return MethodType.STRING_SETTER;
		} else if (isSetter(ctx) || isGetter(ctx)) {
			return MethodType.NOT_INTERCEPTED;
		} else {
			// Any other public method on a controller fails closed, so new actions need
			// @ControllerAction to be callable.
			throw new SecurityException("called action in controller without security configuration: " + ctx.getMethod().getDeclaringClass().getName() + "." + ctx.getMethod().getName());
		}		
	}
	
	


	/**
	 * checks whether the method is annotated with ControllerAction<br>
	 */
	private boolean isAction(final InvocationContext ctx) {
		
		return null != ctx.getMethod().getAnnotation(ControllerAction.class);
	}
	
	/**
	 * checks whether the method is a setter with a String as Parameter<br>
	 */
	private boolean isStringSetter(final InvocationContext ctx) {

		return (ctx.getMethod().getReturnType().equals(void.class)
			&& ctx.getMethod().getParameterTypes().length == 1 
			&& ctx.getMethod().getName().startsWith("set")
			&& ctx.getMethod().getParameterTypes()[0].equals(String.class));
	}
	
	
	/**
	 * checks whether the method is a setter, no matter what parameter type it has<br>
	 */
	private boolean isSetter(final InvocationContext ctx) {
		
		return (ctx.getMethod().getReturnType().equals(void.class)
			&& ctx.getMethod().getParameterTypes().length == 1 
			&& ctx.getMethod().getName().startsWith("set"));
	}
	
	/**
	 * checks whether the method is a getter, no matter what return type<br>
	 */
	private boolean isGetter(final InvocationContext ctx) {
		
		Method m = ctx.getMethod();
		
		// An is-prefix counts as a getter only for boolean or Boolean return types; e.g. isOpen()
		// returning String is rejected as unconfigured.
		return (!m.getReturnType().equals(void.class) 
			&& m.getParameterTypes().length == 0 
			&& (m.getName().startsWith("get") || (m.getName().startsWith("is") && (m.getReturnType().equals(boolean.class) || m.getReturnType().equals(Boolean.class)))));
	}
}
