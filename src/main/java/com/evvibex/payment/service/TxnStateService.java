/*
 * State transitions driven by a TxnStateEnums.EVENT, addressed by order ID or by transaction ID,
 * plus order approval; each returns a string map.
 */
package com.evvibex.payment.service;

import com.evvibex.payment.common.constants.TxnStateEnums;

import java.util.Map;

public interface TxnStateService {
	public Map<String, String> transitByOrderId(TxnStateEnums.EVENT event, String merId, String txnId, String rspCode, 
			String orderId, String origOrderId, Map<String, String> ext);
	public Map<String, String> transitByTxnId(TxnStateEnums.EVENT event, String merId, String txnId, String rspCode, 
			String uuid, Map<String, String> ext);
	/**
	 * Parameter order differs from InternalGatewayService.approveByOrderId: operator comes second
	 * here, and authcode takes the place of remark.
	 */
	public Map<String, String> approveByOrderId(boolean approve, String operator, String merId, String txnId, 
			String orderId, String authcode);
}
