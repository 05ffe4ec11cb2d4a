/*
 * Holds four string key parts, all null until set, with no constructor taking them and no equals
 * or hashCode. Two keys with equal parts are therefore different entries in hash-based
 * collections.
 */
package com.evvibex.payment.common.data.model;

import java.io.Serializable;

/**
 * Key of the settle terms of a channel merchant for one transaction type and currency.
 */
public class ChnlMchntInfoSubKey implements Serializable {
	private static final long serialVersionUID = 1L;

	private String chnlId;

	private String chnlMchntCd;

	private String intTransCd;

	private String currCd;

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

	public String getIntTransCd() {
		return intTransCd;
	}

	public void setIntTransCd(String intTransCd) {
		this.intTransCd = intTransCd;
	}

	public String getCurrCd() {
		return currCd;
	}

	public void setCurrCd(String currCd) {
		this.currCd = currCd;
	}
}
