package com.evvibex.payment.service;

import com.evvibex.payment.service.api.TxnAsyncResultContext;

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
public interface OnlTxnChnlService2 extends OnlTxnChnlService{

	/**
	 * Convert notification to transaction result
	 * @param notifyParams
	 * @return ITxnAsyncResultContext{@see TxnAsyncResultContext}
	 */
	public TxnAsyncResultContext convResult2(String dnstrmChnlCode, Map<String,String> notifyParams, Map<String,String> additions);
	

}
