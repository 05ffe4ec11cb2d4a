/*
 * Unchecked exception for failures that callers may ignore. Each constructor passes its arguments
 * straight to RuntimeException, including the suppression and writable-stack-trace switches.
 */
package com.evvibex.payment.service.ex;

/**
 * <pre>可忽略的异常</pre>
 */
public class IgnorableException extends RuntimeException {

	public IgnorableException() {
		super();
	}

	public IgnorableException(String message) {
		super(message);
	}

	public IgnorableException(Throwable cause) {
		super(cause);
	}

	public IgnorableException(String message, Throwable cause) {
		super(message, cause);
	}

	public IgnorableException(String message, Throwable cause,
			boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}

}
