package com.evvibex.payment.service.api;

import com.evvibex.payment.risk.IRiskEventInfo;

/**
 * One step run with action params against a risk event.
 */
public interface Action extends Config {
	
	/**
	 * 执行
	 * @param params
	 * @param context
	 * @throws Exception
	 */
	public void run(String params, IRiskEventInfo context) throws Exception;

}
