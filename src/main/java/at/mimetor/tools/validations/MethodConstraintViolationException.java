/*
 * ConstraintViolationException that also records a MethodConstraintViolationKind. The kind tells
 * whether the violations passed to the superclass concern a method's parameters (PARAM) or its
 * return value (RETURN), and it is fixed at construction.
 */
package at.mimetor.tools.validations;

import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.ConstraintViolationException;

/**
 * Verletzte Validierung der Parameter oder des Ergebnisses einer Methode.
 */
public class MethodConstraintViolationException extends ConstraintViolationException {

	private static final long serialVersionUID = 1L;

	private final MethodConstraintViolationKind kind;

	public MethodConstraintViolationException(final MethodConstraintViolationKind kind, final Set<? extends ConstraintViolation<?>> constraintViolations) {
		super(constraintViolations);
		this.kind = kind;
	}

	public MethodConstraintViolationKind getKind() {
		return kind;
	}
}
