package at.mimetor.tools.services.converter.meldungen;

import at.mimetor.tools.messages.Meldung;

/**
 * Kapselt eine mögliche erzeugte {@link Meldung}n. Dient als technische Klasse, um zu definieren, welche Art von Exception erzeugt wurde.
 * 
 * 
 */
public class MappedMeldung implements Comparable<MappedMeldung> {

	/** Meldung, die mit diesem Type verbunden war */
	private final Meldung meldung;

	/** Type der Exception, die verarbeitet wurde */
	private final ExceptionType exceptionType;

	public MappedMeldung(Meldung meldung, ExceptionType exceptionType) {
		super();
		this.meldung = meldung;
		this.exceptionType = exceptionType;
	}

	@Override
	public int compareTo(MappedMeldung other) {
		// Orders by Meldung text only and returns 0 for null. Two instances with equal text but
		// different exception types compare as 0 while equals is false, so a sorted set would keep
		// only one.
		return other == null ? 0 : meldung.getText().compareTo(other.getMeldung().getText());
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		MappedMeldung other = (MappedMeldung) obj;
		if (exceptionType != other.exceptionType)
			return false;
		if (meldung == null) {
			if (other.meldung != null)
				return false;
		} else if (!meldung.equals(other.meldung))
			return false;
		return true;
	}

	public ExceptionType getExceptionType() {
		return exceptionType;
	}

	public Meldung getMeldung() {
		return meldung;
	}

	@Override
	public int hashCode() {
		// Uses the same two fields as equals, so equal objects hash alike.
		final int prime = 31;
		int result = 1;
		result = prime * result + (exceptionType == null ? 0 : exceptionType.hashCode());
		result = prime * result + (meldung == null ? 0 : meldung.hashCode());
		return result;
	}

}
