/*
 * Carries eleven string columns of a merchant as read from the view. It shares mchntCd and
 * mchntCnNm with MchntInfo but has none of its URL fields. MchntInfoviewExample filters it by
 * mchntCd alone. The class has no equals or hashCode, so two rows with the same values are still
 * different objects for comparison.
 */
package com.evvibex.payment.common.data.model;

import java.io.Serializable;

/**
 * One row of the view mchnt_infoview over mchnt_info.
 */
public class MchntInfoview implements Serializable {
	private static final long serialVersionUID = 1L;

	private String mchntCd;

	private String insCd;

	private String mchntCnNm;

	private String mchntCnAbbr;

	private String stCd;

	/**
	 * A second merchant code column, stored apart from mchntCd with no check that the two match or
	 * differ.
	 */
	private String shareCertMchntCd;

	private String trustDomain;

	/**
	 * transType, payType and tradeType are three separate strings; none is derived from another
	 * here.
	 */
	private String transType;

	private String payType;

	private String agentCd;

	private String tradeType;

	public String getMchntCd() {
		return mchntCd;
	}

	public void setMchntCd(String mchntCd) {
		this.mchntCd = mchntCd;
	}

	public String getInsCd() {
		return insCd;
	}

	public void setInsCd(String insCd) {
		this.insCd = insCd;
	}

	public String getMchntCnNm() {
		return mchntCnNm;
	}

	public void setMchntCnNm(String mchntCnNm) {
		this.mchntCnNm = mchntCnNm;
	}

	public String getMchntCnAbbr() {
		return mchntCnAbbr;
	}

	public void setMchntCnAbbr(String mchntCnAbbr) {
		this.mchntCnAbbr = mchntCnAbbr;
	}

	public String getStCd() {
		return stCd;
	}

	public void setStCd(String stCd) {
		this.stCd = stCd;
	}

	public String getShareCertMchntCd() {
		return shareCertMchntCd;
	}

	public void setShareCertMchntCd(String shareCertMchntCd) {
		this.shareCertMchntCd = shareCertMchntCd;
	}

	public String getTrustDomain() {
		return trustDomain;
	}

	public void setTrustDomain(String trustDomain) {
		this.trustDomain = trustDomain;
	}

	public String getTransType() {
		return transType;
	}

	public void setTransType(String transType) {
		this.transType = transType;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getAgentCd() {
		return agentCd;
	}

	public void setAgentCd(String agentCd) {
		this.agentCd = agentCd;
	}

	public String getTradeType() {
		return tradeType;
	}

	public void setTradeType(String tradeType) {
		this.tradeType = tradeType;
	}
}
