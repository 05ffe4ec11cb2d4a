/*
 * Checked exception meaning processing failed but should be attempted again. It also implements
 * IShouldRetry, so handlers can spot the retry case through that interface as well as by exception
 * type. Each constructor passes its arguments straight to Exception.
 */
package com.evvibex.payment.service.ex;

import com.evvibex.payment.service.action.IShouldRetry;

/**
 * 处理失败, 但是应该重新处理
 */
public class ShouldRetryException extends Exception implements IShouldRetry {

	private static final long serialVersionUID = -3622756407539597368L;

	public ShouldRetryException() {
		super();
	}

	public ShouldRetryException(String message) {
		super(message);
	}

	public ShouldRetryException(Throwable cause) {
		super(cause);
	}

	public ShouldRetryException(String message, Throwable cause) {
		super(message, cause);
	}
	
	public ShouldRetryException(String message, Throwable cause,
			boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}

}
