/*
 * A deprecated transaction contract: order creation, back payment and reversal from string maps,
 * and a query by merchant, order, transaction and channel selection.
 */
package com.evvibex.payment.service;

import java.util.Map;

@Deprecated
public interface TxnService {
	public Map<String, String> createOrder(Map<String, String> params);
	public Map<String, String> backPay(Map<String, String> params);
	public Map<String, String> reverse(Map<String, String> params);
	public Map<String, String> query(String merId, String orderId, String txnId, String paySelectChannel);
}
