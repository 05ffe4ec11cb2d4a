/*
 * Checked exception for bad configuration; the two-argument form keeps the underlying error as its
 * cause.
 */
package com.evvibex.payment.service.ex;

/**
 * 设定错误: a missing or invalid configuration.
 */
public class ConfigException extends Exception {

	private static final long serialVersionUID = 1L;

	public ConfigException(String message) {
		super(message);
	}

	public ConfigException(String message, Throwable cause) {
		super(message, cause);
	}
}
