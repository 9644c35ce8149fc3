package at.mimetor.tools.services.cdi;

import at.mimetor.tools.services.io.StandardRequest;
import at.mimetor.tools.services.io.StandardResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Zum vereinfachen der Implementierung der Activierung des {@link ServiceContext}
 * 
 */
public abstract class WithinServiceScope<T extends StandardResponse> {

	/** Logger */
	private final Logger log = LoggerFactory.getLogger(WithinServiceScope.class);

	/** Type der während innerhalb des {@link ServiceContext} die Response ist */
	private final Class<? extends StandardResponse> responseClass;

	/** Response */
	private final StandardResponse response;

	/**
	 * Der Konstruktor für der Aktivierung des {@link ServiceContext}
	 * 
	 * @param responseClass class der {@link StandardResponse}
	 * @param request
	 */
	public WithinServiceScope(Class<? extends StandardResponse> responseClass, StandardRequest request) {
		super();

		if (responseClass == null)
			throw new IllegalArgumentException("Prameter responseClass darf nicht NULL sein.");

		if (request == null)
			throw new IllegalArgumentException("Prameter request darf nicht NULL sein.");

		this.responseClass = responseClass;
		// Created eagerly, so a response class without an accessible no-arg constructor fails here
		// rather than in execute.
		response = createResponse();

	}

	/**
	 * Methode, die innerhalb des {@link ServiceContext} ausgeführt wird
	 * 
	 * @throws Exception
	 */
	protected abstract void runWithinServiceScope() throws Exception;

	/**
	 * Führt den Service aus
	 * 
	 * Innerhalb von {@link ServiceContext#run(Runnable)}, wobei das {@link ServiceAccess} über den {@link BeanManagerHelper} geholt und mit der Response initialisiert wird.
	 * 
	 * @return
	 */
	public Object execute() {

		ServiceContext.run(new Runnable() {

			@Override
			public void run() {

				ServiceAccess serviceAccess = BeanManagerHelper.getFromCDI(ServiceAccess.class);

				// Must come before runWithinServiceScope, so anything injecting ServiceAccess
				// within this scope sees this response and its Meldungen.
				serviceAccess.setResponse(response);

				try {
					runWithinServiceScope();
				} catch (Exception e) {
					// Runnable.run cannot declare checked exceptions, so they are logged and
					// rethrown unchecked. They escape execute, and no response is returned.
					log.error(e.getMessage(), e);
					throw new IllegalStateException(e);
				}
			}

		});

		// The same object handed to ServiceAccess, now holding whatever Meldungen were added
		// during the run.
		return response;

	}

	/**
	 * Erstellt {@link StandardResponse}
	 * 
	 * 
	 * @return Response
	 */
	private StandardResponse createResponse() {

		try {
			// Class.newInstance also passes on, unchecked, any exception the constructor throws.
			return responseClass.newInstance();
		} catch (InstantiationException | IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}
}
