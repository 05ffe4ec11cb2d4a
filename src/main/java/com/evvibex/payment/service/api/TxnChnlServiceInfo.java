/*
 * Pairs a processing channel id with the transaction types it supports.
 */
package com.evvibex.payment.service.api;

import java.io.Serializable;

public class TxnChnlServiceInfo implements Serializable {
	private static final long serialVersionUID = 3833250811708853872L;
	
	public TxnChnlServiceInfo() {
		// The no-argument form uses an empty id and an empty array rather than nulls.
		this.chnlId = "";
		this.supportedTxns = new String[0];
	}
	
	public TxnChnlServiceInfo(String chnlId, String ...supportedTxns ) {
		this.chnlId = chnlId;
		// The varargs array is stored as given; a call with no types stores an empty array.
		this.supportedTxns = supportedTxns;
	}
	
	/** 处理渠道 id */
	private String chnlId;
	/** 支持的业务交易类型 */
	private String[] supportedTxns;
	public String getChnlId() {
		return chnlId;
	}
	public void setChnlId(String chnlId) {
		this.chnlId = chnlId;
	}
	public String[] getSupportedTxns() {
		return supportedTxns;
	}
	public void setSupportedTxns(String[] supportedTxns) {
		this.supportedTxns = supportedTxns;
	}
	
}
