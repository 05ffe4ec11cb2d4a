/*
 * Signals a data processing failure as an unchecked Spring DataAccessException, carrying a message
 * and optionally the cause underneath it.
 */
package com.evvibex.payment.service.ex;

import org.springframework.dao.DataAccessException;

/**
 * <pre>数据处理异常</pre>
 * @see org.springframework.dao.DataAccessException
 */
public class DataProcessException extends DataAccessException {

	private static final long serialVersionUID = 8465812274801459837L;

	public DataProcessException(String msg) {
		super(msg);
	}

	public DataProcessException(String msg, Throwable cause) {
		super(msg, cause);
	}

}
