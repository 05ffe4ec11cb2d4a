/*
 * The internal gateway's entry points, mostly on string maps: requests, notifications, polled
 * queries and resending notifications to merchants. It also covers order approval, a per-chnlMerId
 * auto-approve setting, channel result queries and invoking a channel service by code.
 */
package com.evvibex.payment.service;

import com.evvibex.payment.service.api.HttpClientResponse;

import java.util.Map;

public interface InternalGatewayService {
	public Map<String, String> request(Map<String, String> reqParams);
	public Map<String, String> notify(Map<String, String> params);
	public void queryPooling(Map<String, String> params);
	public HttpClientResponse resendNotifyToMer(Map<String, String> params, boolean ignoreSent);
	/**
	 * The boolean picks approve or reject for the order named by orderId, merId and chnlMerId.
	 */
	public Map<String, String> approveByOrderId(boolean approved, String orderId, String merId, String chnlMerId, String operator,
			String remark);
	/**
	 * setApproveMode and getApproveMode pair on a chnlMerId; the getter takes no default.
	 */
	public void setApproveMode(String chnlMerId, boolean autoApprove, String operator, String remark);
	public boolean getApproveMode(String chnlMerId);
	public Map<String, String> queryChnlTxnResult(String chnlMerId, String chnlTxnId);
	public Map<String, String> invokeChnlService(String chnlMerId, String serviceCode, Map<String, String> params, 
			Map<String, String> additions);
}
