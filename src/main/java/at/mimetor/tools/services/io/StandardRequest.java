/*
 * Holds the request data of a service: a header with application id, system and processing mode,
 * transaction id and a nested Bearbeiter. The Header and its Bearbeiter are created together with
 * the request and held in final fields. Callers therefore fill them in place through their setters
 * instead of replacing them. Every value field stays null until it is set.
 */
package at.mimetor.tools.services.io;

/**
 * Request eines Services mit dem Standard-Header.
 */
public class StandardRequest {

	/**
	 * Created once per request, so getHeader returns this same instance on every call.
	 */
	private final Header header = new Header();

	public Header getHeader() {
		return header;
	}

	/**
	 * Header eines {@link StandardRequest}.
	 */
	public static class Header {

		private String applikationsID;
		/**
		 * Stored as an enum; Systemmodus.valueOf(char) resolves a code letter such as 'P' to
		 * PRODUKTION.
		 */
		private Systemmodus systemmodus;
		private Verarbeitungsmodus verarbeitungsmodus;
		private String transaktionsID;
		/**
		 * Final, so the Bearbeiter values are changed through getBearbeiter() rather than
		 * replaced.
		 */
		private final Bearbeiter bearbeiter = new Bearbeiter();

		public String getApplikationsID() {
			return applikationsID;
		}

		public void setApplikationsID(final String applikationsID) {
			this.applikationsID = applikationsID;
		}

		public Systemmodus getSystemmodus() {
			return systemmodus;
		}

		public void setSystemmodus(final Systemmodus systemmodus) {
			this.systemmodus = systemmodus;
		}

		public Verarbeitungsmodus getVerarbeitungsmodus() {
			return verarbeitungsmodus;
		}

		public void setVerarbeitungsmodus(final Verarbeitungsmodus verarbeitungsmodus) {
			this.verarbeitungsmodus = verarbeitungsmodus;
		}

		public String getTransaktionsID() {
			return transaktionsID;
		}

		public void setTransaktionsID(final String transaktionsID) {
			this.transaktionsID = transaktionsID;
		}

		public Bearbeiter getBearbeiter() {
			return bearbeiter;
		}

		/**
		 * Includes the Bearbeiter through its own toString, so one call prints all header and
		 * Bearbeiter values, with unset fields shown as null.
		 */
		@Override
		public String toString() {
			return "Header [applikationsID=" + applikationsID + ", systemmodus=" + systemmodus + ", verarbeitungsmodus=" + verarbeitungsmodus
					+ ", transaktionsID=" + transaktionsID + ", bearbeiter=" + bearbeiter + "]";
		}
	}

	/**
	 * Bearbeiter-Felder des {@link Header}.
	 */
	public static class Bearbeiter {

		private String bearbeiterID;
		private String bearbeitungsgrund;
		private String meldendeStelle;
		private String orgeinheitID;
		private String traegerID;
		private String benutzerkreis;

		public String getBearbeiterID() {
			return bearbeiterID;
		}

		public void setBearbeiterID(final String bearbeiterID) {
			this.bearbeiterID = bearbeiterID;
		}

		public String getBearbeitungsgrund() {
			return bearbeitungsgrund;
		}

		public void setBearbeitungsgrund(final String bearbeitungsgrund) {
			this.bearbeitungsgrund = bearbeitungsgrund;
		}

		public String getMeldendeStelle() {
			return meldendeStelle;
		}

		public void setMeldendeStelle(final String meldendeStelle) {
			this.meldendeStelle = meldendeStelle;
		}

		public String getOrgeinheitID() {
			return orgeinheitID;
		}

		public void setOrgeinheitID(final String orgeinheitID) {
			this.orgeinheitID = orgeinheitID;
		}

		public String getTraegerID() {
			return traegerID;
		}

		public void setTraegerID(final String traegerID) {
			this.traegerID = traegerID;
		}

		public String getBenutzerkreis() {
			return benutzerkreis;
		}

		public void setBenutzerkreis(final String benutzerkreis) {
			this.benutzerkreis = benutzerkreis;
		}

		/**
		 * Lists all six fields in declaration order and shows unset ones as null.
		 */
		@Override
		public String toString() {
			return "Bearbeiter [bearbeiterID=" + bearbeiterID + ", bearbeitungsgrund=" + bearbeitungsgrund + ", meldendeStelle=" + meldendeStelle
					+ ", orgeinheitID=" + orgeinheitID + ", traegerID=" + traegerID + ", benutzerkreis=" + benutzerkreis + "]";
		}
	}
}
