package at.mimetor.tools.controller;

/**
 * the MethodType tells us which type the method the ControllerInterceptor tries to intercept is of.
 */
public enum MethodType {

	/**
	 * ACTION is a method annotated with ControllerAction
	 */
	ACTION,
	
	/**
	 * StringSetter is a setXXX(String) method
	 */
	STRING_SETTER,
	
	/**
	 * NOT_INTERCEPTED is all other methods, which won't be intercepted in the controller interceptor
	 */
	NOT_INTERCEPTED 
}
