/*
 * Identifies an account by chnlId, mchntCd and currCd and supplies key-only equality for it and
 * every subclass. equals and hashCode both read the three fields through their getters, treat null
 * as a value and agree with each other, so equal keys always hash alike. toString embeds the class
 * name and that hash, and cloneFrom copies a key into an existing object without replacing it.
 */
package com.evvibex.payment.common.data.model;

import java.io.Serializable;

/**
 * Key of chnl_mchnt_account_info: the account of a merchant under a channel in one currency.
 * toString has the form "Name [Hash=n, chnlId=.., mchntCd=.., currCd=..]", which the ext
 * subclasses (MchntAccOptInfo, MchntAccOptInfoValue) cut up for their own text.
 */
public class ChnlMchntAccountInfoKey implements Serializable {
	private static final long serialVersionUID = 1L;

	private String chnlId;

	private String mchntCd;

	private String currCd;

	public ChnlMchntAccountInfoKey() {
	}

	public ChnlMchntAccountInfoKey(String chnlId, String mchntCd, String currCd) {
		this.chnlId = chnlId;
		this.mchntCd = mchntCd;
		this.currCd = currCd;
	}

	public String getChnlId() {
		return chnlId;
	}

	public void setChnlId(String chnlId) {
		this.chnlId = chnlId;
	}

	public String getMchntCd() {
		return mchntCd;
	}

	public void setMchntCd(String mchntCd) {
		this.mchntCd = mchntCd;
	}

	public String getCurrCd() {
		return currCd;
	}

	public void setCurrCd(String currCd) {
		this.currCd = currCd;
	}

	/**
	 * Copies only the three key fields; a subclass's own fields keep their old values. A null
	 * source throws NullPointerException.
	 */
	public void cloneFrom(ChnlMchntAccountInfoKey source) {
		this.chnlId = source.chnlId;
		this.mchntCd = source.mchntCd;
		this.currCd = source.currCd;
	}

	@Override
	public boolean equals(Object that) {
		if (this == that) {
			return true;
		}
		// getClass instead of instanceof: a ChnlMchntAccountInfo never equals a plain key with the
		// same three values, which keeps equals symmetric across the hierarchy.
		if (that == null || getClass() != that.getClass()) {
			return false;
		}
		ChnlMchntAccountInfoKey other = (ChnlMchntAccountInfoKey) that;
		return (getChnlId() == null ? other.getChnlId() == null : getChnlId().equals(other.getChnlId()))
			&& (getMchntCd() == null ? other.getMchntCd() == null : getMchntCd().equals(other.getMchntCd()))
			&& (getCurrCd() == null ? other.getCurrCd() == null : getCurrCd().equals(other.getCurrCd()));
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((getChnlId() == null) ? 0 : getChnlId().hashCode());
		result = prime * result + ((getMchntCd() == null) ? 0 : getMchntCd().hashCode());
		result = prime * result + ((getCurrCd() == null) ? 0 : getCurrCd().hashCode());
		return result;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// getSimpleName gives the runtime class, so a subclass prints its own name ahead of the
		// same bracketed key fields.
		sb.append(getClass().getSimpleName());
		sb.append(" [");
		// Calls hashCode dynamically, so the printed Hash is the subclass's hash if a subclass
		// overrides it; keep the labels and their order, since subclasses cut this text apart.
		sb.append("Hash=").append(hashCode());
		sb.append(", chnlId=").append(chnlId);
		sb.append(", mchntCd=").append(mchntCd);
		sb.append(", currCd=").append(currCd);
		sb.append("]");
		return sb.toString();
	}
}
