/*
 * The online transaction flow. A request becomes a ChnlRequestContext, and channel notifications
 * or front-end returns become a TxnAsyncResultContext. Queries, common transactions and
 * withdrawals return a TxnResultContext. It also exposes per-transaction and per-channel checks
 * and the channel's service parameters. Unlike OnlTxnChnlService, convResult here takes the
 * additions map directly, as OnlTxnChnlService2.convResult2 does.
 */
package com.evvibex.payment.service;

import com.evvibex.payment.service.api.ChnlRequestContext;
import com.evvibex.payment.service.api.TxnAsyncResultContext;
import com.evvibex.payment.service.api.TxnResultContext;

import java.util.Map;

public interface OnlTxnService {
	/**
	 * Convert transaction request to channel request
	 * @param reqParams
	 * @return IChnlRequestContext{@see ChnlRequestContext}
	 */
	public ChnlRequestContext convRequest(Map<String,String> reqParams, Map<String,String> additions);
	
	/**
	 * Convert notification to transaction result
	 * @param notifyParams
	 * @return ITxnAsyncResultContext{@see TxnAsyncResultContext}
	 */
	public TxnAsyncResultContext convResult(String dnstrmChnlCode, Map<String,String> notifyParams, Map<String,String> additions);
	/**
	 * Unlike convResult, this and convFrontResult take no additions map.
	 */
	public TxnAsyncResultContext convSyncResultForAsync(String dnstrmChnlCode, Map<String,String> notifyParams);
	public TxnAsyncResultContext convFrontResult(String dnstrmChnlCode, Map<String,String> notifyParams);
	
	public TxnResultContext query(Map<String,String> queryParams, Map<String,String> additions);
	public TxnResultContext commonTrans(Map<String,String> params, Map<String,String> additions);
	/**
	 * requestWithdraw has no counterpart in OnlTxnChnlService.
	 */
	public TxnResultContext requestWithdraw(Map<String,String> params, Map<String,String> additions);
	/**
	 * queryPooling returns void, so any outcome must show up as side effects.
	 */
	public void queryPooling(Map<String, String> params);
	
	/**
	 * These checks are keyed by txnId, or by channel code plus IP, and return plain booleans.
	 */
	public boolean isAutoApproveMode(String txnId);
	public boolean shouldPassHttpStatus(String txnId);
	public boolean isChnlNotifyIpAllowed(String dnstrmChnlCode, String ip);
	public Map<String,String> retriveChannelSvcParams(String dnstrmChnCode);
}
