package com.evvibex.payment.service;

import java.util.Map;

/**
 * Implementations report a failure with its params, cause and message; per the existing note, the
 * params end up in the content.
 */
public interface AlertService {
	/**
	 * parms will be in content<br/>
	 * @param params
	 * @param th
	 * @param content
	 */
	public void alert(Map<String,String> params,Throwable th,String content);
}
