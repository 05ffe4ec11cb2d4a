/*
 * One notify call that maps request parameters to response parameters.
 */
package com.evvibex.payment.service;

import java.util.Map;

public interface TxnNotifyService {
	public Map<String, String> notify(Map<String, String> params);
}
