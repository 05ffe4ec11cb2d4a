/*
 * Unchecked exception with a message and an optional cause, so callers need no throws clause.
 */
package com.evvibex.payment.common.data.utils;

/**
 * A lock could not be taken.
 */
public class LockException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public LockException(String message) {
		super(message);
	}

	public LockException(String message, Throwable cause) {
		super(message, cause);
	}
}
