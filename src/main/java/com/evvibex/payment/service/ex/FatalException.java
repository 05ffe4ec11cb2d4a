/*
 * Checked exception carrying only a message, with no cause constructor.
 */
package com.evvibex.payment.service.ex;

/**
 * 处理失败, 且不应重新处理
 */
public class FatalException extends Exception {

	private static final long serialVersionUID = 1L;

	public FatalException(String message) {
		super(message);
	}
}
