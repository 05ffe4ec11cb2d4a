package com.evvibex.payment.service;

import com.evvibex.payment.service.api.ChnlRequestContext;
import com.evvibex.payment.service.api.TxnAsyncResultContext;
import com.evvibex.payment.service.api.TxnChnlServiceInfo;
import com.evvibex.payment.service.api.TxnResultContext;

import java.util.Map;

/**
 * Transaction channel service, 
 * input :  direct request
 * output : 
 * 	{	form: 302 and redirect to page
 * 		json: sync result
 * 	}
 *
 */
public interface OnlTxnChnlService {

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
	public TxnAsyncResultContext convResult(String dnstrmChnlCode, Map<String,String> notifyParams);
	/**
	 * Builds an asynchronous result from a synchronous response.
	 */
	public TxnAsyncResultContext convSyncResultForAsync(String dnstrmChnlCode, Map<String,String> notifyParams);
	/**
	 * Builds the result from the parameters sent back to the front end.
	 */
	public TxnAsyncResultContext convFrontResult(String dnstrmChnlCode, Map<String,String> notifyParams);
	
	public TxnResultContext query(Map<String,String> queryParams, Map<String,String> additions);
	/**
	 * For channel calls with no method of their own.
	 */
	public TxnResultContext commonTrans(Map<String,String> params, Map<String,String> additions);
	
	/**
	 * Describes the channel service for callers.
	 */
	public TxnChnlServiceInfo getServiceInfo();
}
