/*
 * Unchecked exception carrying an error code, an optional sub code and a message. Every
 * constructor delegates to the four-argument one, passing null for any part not given.
 */
package com.evvibex.payment.common.exception;

/**
 * Business error with a code, an optional sub code and a message; getMessage() is the message.
 */
public class BizzException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private String errorCode;
	private String subErrorCode;
	private String errorMsg;

	public BizzException(String errorMsg) {
		this(null, null, errorMsg, null);
	}

	/**
	 * A literal null as the second argument is ambiguous with the (code, message) constructor and
	 * will not compile without a cast.
	 */
	public BizzException(String errorMsg, Throwable e) {
		this(null, null, errorMsg, e);
	}

	public BizzException(String errorCode, String errorMsg) {
		this(errorCode, null, errorMsg, null);
	}

	public BizzException(String errorCode, String errorMsg, Throwable e) {
		this(errorCode, null, errorMsg, e);
	}

	public BizzException(String errorCode, String subErrorCode, String errorMsg) {
		this(errorCode, subErrorCode, errorMsg, null);
	}

	public BizzException(String errorCode, String subErrorCode, String errorMsg, Throwable e) {
		super(errorMsg, e);
		this.errorCode = errorCode;
		this.subErrorCode = subErrorCode;
		// Also kept in its own field, so getErrorMsg returns it without going through getMessage.
		this.errorMsg = errorMsg;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getSubErrorCode() {
		return subErrorCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}
}
