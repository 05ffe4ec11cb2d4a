/*
 * Merchant notification, either for a given transaction ID or from a parameter map alone.
 */
package com.evvibex.payment.service;

import java.util.Map;

public interface TxnMerNotifyService {
	public static final String CAT_USER_AGENT = "NOTIFY.HEADER";
	
	public void notifyMer(String txnId, Map<String, String> params);
	public void notifyMerByTxn(Map<String, String> params);
}
