/*
 * Wraps each call on a bean bound through the Controller annotation and runs a check before
 * letting the call through. MethodTypeDetector sorts the called method into a MethodType, and the
 * switch picks the matching check. Actions get a role check against the logged-in user, String
 * setters go through the registered callbacks, and other getters and setters pass unchecked. Any
 * exception thrown by a check stops the call before the target method runs. The callbacks sit in
 * one static list shared by every interceptor instance; addStringChecker fills it and
 * clearStringChecker empties it.
 */
package at.mimetor.tools.controller;

import at.mimetor.tools.callback.InterceptorCallback;
import at.mimetor.tools.logging.SLF4J;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.inject.Inject;
import javax.interceptor.AroundInvoke;
import javax.interceptor.Interceptor;
import javax.interceptor.InvocationContext;

import org.slf4j.Logger;

/**
 * intercepts all controllers
 */
@Controller
@Interceptor
public class ControllerInterceptor implements Serializable {

	private static final long serialVersionUID = 1134177513761192621L;

	@Inject
	@SLF4J
	private Logger log;

	@Inject
	private FacesContext facesContext;

	@Inject
	private MethodTypeDetector methodTypeDetector;

	/**
	 * Callbacks run in the order they were added, and a callback added twice runs twice, because
	 * ArrayList keeps duplicates.
	 */
	private static final List<InterceptorCallback> STRING_CHECKERS = new ArrayList<>();

	/**
	 * main interceptor
	 * 
	 * @param ctx ctx
	 * @return Object
	 * @throws Exception e
	 * @see javax.interceptor.AroundInvoke
	 */
	@AroundInvoke
	public Object processRequest(final InvocationContext ctx) throws Exception {

		log.debug("intercepting method call " + ctx.getMethod().getDeclaringClass().getName() + "." + ctx.getMethod().getName());
		
		// The detector itself throws SecurityException for methods that are neither an action, a
		// setter nor a getter, so such calls never reach proceed.
		MethodType methodType = methodTypeDetector.getMethodType(ctx);
		switch(methodType) {
		case ACTION:
			checkPermissions(ctx);
			break;
		case STRING_SETTER:
			preStringSetter(ctx);
			break;
		case NOT_INTERCEPTED:
			// getters and non-String setters are not intercepted
			break;
		default:
			throw new IllegalStateException("calling an unknown method type");
		}
		
		// Reached only when the chosen check returned normally; the target method runs after all
		// checks.
		return ctx.proceed();
	}

	
	/**
	 * Returns true or throws; the caller ignores the value, so only the exceptions matter.
	 */
	private boolean checkPermissions(final InvocationContext ctx) {

		ExternalContext externalContext = facesContext.getExternalContext();

		String username = null;
		if (null != externalContext) {
			username = externalContext.getRemoteUser();
		}
		
		// A missing or empty remote user is rejected before any annotation is looked at.
		if (null == username || username.length() < 1) {
			log.error("not logged in");
			throw new SecurityException("not logged in - maybe missing configuration in web.xml");
		}
		
		String fullMethod = ctx.getMethod().getDeclaringClass().getName() + "." + ctx.getMethod().getName();

		log.debug("checking if user <" + username + "> is allowed to call action " + fullMethod);
		
		// Also guards against direct use of this method on a method that has no ControllerAction.
		ControllerAction action = ctx.getMethod().getAnnotation(ControllerAction.class);
		if (action == null) {
			log.error("illegal use of this method");
			throw new IllegalStateException("using this method is only allowed for methods annotated with " + ControllerAction.class.getName());
		}

		boolean granted = false;
		// anyRoleAllowed=true overrides rolesAllowed entirely. Otherwise an empty rolesAllowed,
		// the default, denies everyone. Example: rolesAllowed={"admin","user"} for a user who
		// holds only "user": "admin" fails, "user" grants access, and the loop stops.
		if (!action.anyRoleAllowed()) {
			
			if (action.rolesAllowed() == null || action.rolesAllowed().length < 1) {
				log.error("missing configuration @ " + fullMethod);
				throw new SecurityException("missing security configuration on method " + fullMethod + " - nobody is allowed to execute this method");
			}
			
			for (String role : action.rolesAllowed()) {
				log.debug("checking if user has role " + role);
				// externalContext cannot be null here, because a null context leaves username null
				// and the check above has already thrown.
				if (externalContext.isUserInRole(role)) {
					log.debug("user has role " + role + " => granting access");
					granted = true;
					break;
				}
			}
		} else {
			granted = true;
			log.debug("all roles allowed so skipping role check");
		}
		
		if (!granted) {
			log.warn("user " + username + " not allowed to call " + fullMethod);
			throw new SecurityException("user " + username + " does not have permission to call " + ctx.getMethod().getDeclaringClass().getName() + "." + ctx.getMethod().getName());
		}
		
		log.debug("granting access to user " + username + " to method " + fullMethod);
		return true;
	}

	
	private void preStringSetter(final InvocationContext ctx) {
		
		// STRING_SETTER means exactly one String parameter, so index 0 and the cast hold; the
		// value itself may be null.
		String param = (String)ctx.getParameters()[0];
		log.debug("intercepting string setter " + ctx.getMethod().getName() + " with value <" + param + ">");

		for (InterceptorCallback check : STRING_CHECKERS) {

			if (null == check) {
				throw new IllegalStateException("a callback handler must not be null");
			}
			
			if (null == check.getName()) {
				throw new IllegalStateException("callback.getName must not return null");
			}
				
			log.debug("running callback " + check.getName());
			// Each callback receives the whole InvocationContext, so it can inspect the call or
			// throw to abort it.
			check.callback(ctx);
		}
	}
	
	/**
	 * Eine {@link InterceptorCallback}-Implementierung bei den hier implementierten CallbackMethoden eintragen.
	 * @param stringSetterCheck CallbackMethode die f&uuml;r jeden {@link String} im Setter ausgef&uuml;hrt wird.
	 */
	public static void addStringChecker(final InterceptorCallback stringSetterCheck) {
		
		if (null == stringSetterCheck) {
			throw new IllegalArgumentException("stringSetterCheck must not be null");
		}
		
		// Registration is global to the class, not to one interceptor instance.
		STRING_CHECKERS.add(stringSetterCheck);
	}
	
	
	/**
	 * Alle StringSetter CallbackMethoden l&ouml;schen.
	 */
	public static void clearStringChecker() {
		
		STRING_CHECKERS.clear();
	}

}
