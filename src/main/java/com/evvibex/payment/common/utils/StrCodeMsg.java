/*
 * An immutable pair of code and message. format returns a new instance with the same code and with
 * the message passed through String.format, and leaves this instance unchanged.
 */
package com.evvibex.payment.common.utils;

/**
 * 代码及信息(不可变)
 */
public class StrCodeMsg implements IStrCodeMsg {

	private final String code;
	private final String message;

	public StrCodeMsg(String code, String message) {
		this.code = code;
		this.message = message;
	}

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public IStrCodeMsg format(Object... args) {
		return new StrCodeMsg(code, String.format(message, args));
	}
}
