package at.mimetor.tools.services.ejb;

import at.mimetor.tools.services.cdi.WithinServiceScope;
import at.mimetor.tools.services.io.StandardRequest;
import at.mimetor.tools.services.io.StandardResponse;

import javax.interceptor.AroundInvoke;
import javax.interceptor.InvocationContext;

/**
 * Interceptor, der die aufgerufene EJB-Methode innerhalb eines WithinServiceScope ausfuehrt.
 */
@Deprecated
public class RunWithinServiceScope {

	/**
	 * Diese Methode ist fuer die Ausfuehrung einer SLSB-Methode im Scope einer WithinServiceScope Klasse verantwortlich.
	 * 
	 * Der erste Parameter der Methode muss ein StandardRequest sein, der Return-Typ muss von StandardResponse erben.
	 * 
	 * @param context
	 * @return das Ergebnis ist der Return-Typ der aufzurufenden Methode.
     * @see InvocationContext
	 */
	@AroundInvoke
	public Object runWithinServiceScope(final InvocationContext context) throws Exception {

		//pruefe Parameter
		if (context.getParameters() == null || context.getParameters().length == 0) {
			throw new IllegalArgumentException("Request darf nicht null sein!");
		}
		
		// instanceof is false for null, so a null first argument is also rejected here.
		if( !(context.getParameters()[0] instanceof StandardRequest) ){
			throw new IllegalArgumentException("Request muss von der Klasse " + StandardRequest.class + " erben!");
		}

		final StandardRequest request = (StandardRequest) context.getParameters()[0];
		
		
		//read return-type (= type of Response)
        Class<?> responseClass = context.getMethod().getReturnType();
        // void has no superclass and would also fail the next check; testing it first gives a more
        // specific message.
        if(responseClass == void.class){
        	throw new IllegalArgumentException("Response (return-type der Methode in der EJB) darf nicht void sein!");
        }
        else if( !isSubclassOfStandardResponse(responseClass) ){
        	throw new IllegalArgumentException("Response muss von der Klasse " + StandardResponse.class + " erben!");
        }

        
        // This unchecked cast cannot fail, because the checks above proved that the return type is
        // StandardResponse or one of its subclasses.
        @SuppressWarnings("unchecked")
		Class<? extends StandardResponse> standardResponseClass = (Class<? extends StandardResponse>) responseClass;
        
		//Ruft/Ausführt die jeweilige EJB-Methode.
		return new WithinServiceScope<StandardResponse>(standardResponseClass, request) {
			@Override
			protected void runWithinServiceScope() throws Exception {
				context.proceed();
			}
		}.execute();
	}
	
	
	/**
	 * true, wenn die mitgelieferte Klasse von der Klasse StandardResponse irgendwie erbt.
	 */
	private boolean isSubclassOfStandardResponse(final Class<?> clazz){
		
		boolean isSubclassOfStandardResponse = false;
		
		//prüfe Parameter
		if(clazz != null){
			
			//pruefe rekursiv alle Oberklassen, bis eine Klasse StandardResponse ist 
			
			if(clazz == StandardResponse.class){
				isSubclassOfStandardResponse = true;
			}
			else if( clazz.getSuperclass() != null){
				// Only the superclass chain is walked, not interfaces. The walk ends at Object, or
				// at once for primitives and interfaces, whose superclass is null.
				isSubclassOfStandardResponse = isSubclassOfStandardResponse(clazz.getSuperclass());
			}
		}
		
		return isSubclassOfStandardResponse;
	}
}
