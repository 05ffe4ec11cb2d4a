package com.evvibex.payment.common.data.model;

import java.io.Serializable;

/**
 * Key of chnl_mchnt_info: a merchant of a channel, under the channel's own merchant code.
 */
public class ChnlMchntInfoKey implements Serializable {
	private static final long serialVersionUID = 1L;

	private String chnlId;

	private String chnlMchntCd;

	/**
	 * Leaves both key parts null; the object must be filled through the setters.
	 */
	public ChnlMchntInfoKey() {
	}

	/**
	 * Argument order is channel first, then the channel's merchant code; both are Strings, so
	 * swapping them still compiles.
	 */
	public ChnlMchntInfoKey(String chnlId, String chnlMchntCd) {
		this.chnlId = chnlId;
		this.chnlMchntCd = chnlMchntCd;
	}

	public String getChnlId() {
		return chnlId;
	}

	public void setChnlId(String chnlId) {
		this.chnlId = chnlId;
	}

	public String getChnlMchntCd() {
		return chnlMchntCd;
	}

	public void setChnlMchntCd(String chnlMchntCd) {
		this.chnlMchntCd = chnlMchntCd;
	}
}
