/*
 * Holds the per-request values of a service call in one string-keyed HashMap. The named setters
 * and getters for client, transaction, editor and service data all read and write that same map
 * through put and get, each under its own private key constant. Any value set through a named
 * setter can also be read with get under the same key, and other entries can be stored freely. No
 * call order is enforced, and a getter called before its setter returns null.
 */
package at.mimetor.tools.services.context;

import java.util.HashMap;
import java.util.Map;

import javax.enterprise.context.RequestScoped;

/**
 * Under CDI request scope, each request gets its own instance and therefore its own map, so values
 * do not carry over between requests.
 */
@RequestScoped
public class ServiceContext {

	// Variable für einen HashMap
	Map<String, Object> ctxMap;

	// Konstanten für den ServiceContext
	private static final String CLIENT_APPLIKATIONS_ID = "CLIENT_APPLIKATIONS_ID";
	private static final String CLIENT_SYSTEMMODUS = "CLIENT_SYSTEMMODUS";
	private static final String CLIENT_VERARBEITUNGSMODUS = "CLIENT_VERARBEITUNGSMODUS";
	private static final String TRANSAKTIONS_ID = "TRANSAKTIONS_ID";
	private static final String BEARBEITUNGSGRUND = "BEARBEITUNGSGRUND";
	private static final String BEARBEITER_ID = "BEARBEITER_ID";
	private static final String BEARBEITER_BENUTZERKREIS = "BEARBEITER_BENUTZERKREIS";
	private static final String BEARBEITER_MELDENDE_STELLE = "BEARBEITER_MELDENDE_STELLE";
	private static final String BEARBEITER_ORGEINHEIT_ID = "BEARBEITER_ORGEINHEIT_ID";
	private static final String BEARBEITER_TRAEGER_ID = "BEARBEITER_TRAEGER_ID";
	private static final String SERVICE_ID = "SERVICE_ID";
	private static final String REMOTE_HOST = "REMOTE_HOST";

	/**
	 * Public, unlike the other keys, so callers pass it to put and get themselves; no named
	 * accessor wraps it.
	 */
	public static final String FEHLERMELDUNGEN = ".FEHLERMELDUNGEN";

	public ServiceContext() {
		ctxMap = new HashMap<>();
	}

	/**
	 * Replaces any earlier value under the same key; HashMap also accepts a null key and null
	 * values.
	 */
	public void put(String key, Object value) {
		ctxMap.put(key, value);
	}
	/**
	 * The cast is unchecked and erased, so a type mismatch shows up at the caller's assignment,
	 * not here: after put("X", 5), String s = get("X") throws ClassCastException in the caller.
	 */
	@SuppressWarnings("unchecked")
	public <T> T get(String key) {
		return (T)ctxMap.get(key);
	}

	/**
	 * Each named getter returns null while its key is unset, because HashMap.get returns null for
	 * a missing key.
	 */
	public String getClientApplikationsId() {
		return this.get(CLIENT_APPLIKATIONS_ID);
	}

	public void setClientApplikationsId(String clientApplikationsId) {
		this.put(CLIENT_APPLIKATIONS_ID, clientApplikationsId);
	}

	public String getClientSystemmodus() {
		return this.get(CLIENT_SYSTEMMODUS);
	}

	public void setClientSystemmodus(String systemmodus) {
		this.put(CLIENT_SYSTEMMODUS, systemmodus);
	}

	public String getClientVerarbeitungsmodus() {
		return this.get(CLIENT_VERARBEITUNGSMODUS);
	}

	public void setClientVerarbeitungsmodus(String verarbeitungsmodus) {
		this.put(CLIENT_VERARBEITUNGSMODUS, verarbeitungsmodus);
	}

	public String getTransaktionsId() {
		return this.get(TRANSAKTIONS_ID);
	}

	public void setTransaktionsId(String transaktionsId) {
		this.put(TRANSAKTIONS_ID, transaktionsId);
	}

	public String getBearbeitungsgrund() {
		return this.get(BEARBEITUNGSGRUND);
	}

	public void setBearbeitungsgrund(String bearbeitungsgrund) {
		this.put(BEARBEITUNGSGRUND, bearbeitungsgrund);
	}

	public String getBearbeiterId() {
		return this.get(BEARBEITER_ID);
	}

	public void setBearbeiterId(String bearbeiterId) {
		this.put(BEARBEITER_ID, bearbeiterId);
	}

	public String getBearbeiterBenutzerkreis() {
		return this.get(BEARBEITER_BENUTZERKREIS);
	}

	public void setBearbeiterBenutzerkreis(String bearbeiterBenutzerkreis) {
		this.put(BEARBEITER_BENUTZERKREIS, bearbeiterBenutzerkreis);
	}

	public String getBearbeiterMeldendeStelle() {
		return this.get(BEARBEITER_MELDENDE_STELLE);
	}

	public void setBearbeiterMeldendeStelle(String bearbeiterMeldendeStelle) {
		this.put(BEARBEITER_MELDENDE_STELLE, bearbeiterMeldendeStelle);
	}

	public String getBearbeiterOrgeinheitId() {
		return this.get(BEARBEITER_ORGEINHEIT_ID);
	}

	public void setBearbeiterOrgeinheitId(String bearbeiterOrgeinheitId) {
		this.put(BEARBEITER_ORGEINHEIT_ID, bearbeiterOrgeinheitId);
	}

	public String getBearbeiterTraegerId() {
		return this.get(BEARBEITER_TRAEGER_ID);
	}

	public void setBearbeiterTraegerId(String bearbeiterTraegerId) {
		this.put(BEARBEITER_TRAEGER_ID, bearbeiterTraegerId);
	}

	public String getServiceId() {
		return this.get(SERVICE_ID);
	}

	public void setServiceId(String serviceId) {
		this.put(SERVICE_ID, serviceId);
	}

	public String getRemoteHost() {
		return this.get(REMOTE_HOST);
	}

	public void setRemoteHost(String remoteHost) {
		this.put(REMOTE_HOST, remoteHost);
	}

	@Override
	public String toString() {
		// Prints every entry in the map, including any extra keys stored through put.
		return "ServiceContext [ctxMap=" + ctxMap.toString() + "]";
	}

}
