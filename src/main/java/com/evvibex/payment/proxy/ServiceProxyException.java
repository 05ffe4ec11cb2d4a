/*
 * Unchecked exception for the proxy package; each constructor only forwards its message, cause and
 * suppression or stack-trace flags to RuntimeException, adding no fields or behavior of its own.
 */
package com.evvibex.payment.proxy;

public class ServiceProxyException extends RuntimeException {
	private static final long serialVersionUID = 8931877130928867226L;
	
	public ServiceProxyException() {
	}
	public ServiceProxyException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}
	public ServiceProxyException(String message, Throwable cause) {
		super(message, cause);
	}
	public ServiceProxyException(String message) {
		super(message);
	}
	public ServiceProxyException(Throwable cause) {
		super(cause);
	}
}
