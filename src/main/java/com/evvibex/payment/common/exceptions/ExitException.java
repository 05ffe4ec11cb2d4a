package com.evvibex.payment.common.exceptions;

/**
 * Thrown to stop a processing run on purpose (the exit action of the state table).
 */
public class ExitException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * Carries only a message, with no code or cause, so handlers can tell it apart only by its
	 * type.
	 */
	public ExitException(String message) {
		super(message);
	}
}
