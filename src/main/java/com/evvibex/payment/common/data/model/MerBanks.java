/*
 * Holds one bank entry as four strings plus a sortSeq position, with no equals or hashCode.
 * sortSeq is an Integer that may be null, and any sorting code that unboxes it then throws
 * NullPointerException, so null needs its own rule.
 */
package com.evvibex.payment.common.data.model;

import java.io.Serializable;

/**
 * One bank offered to a merchant for an internal transaction code (mer_banks), listed by sortSeq.
 */
public class MerBanks implements Serializable {
	private static final long serialVersionUID = 1L;

	private String mchntCd;

	private String intTransCd;

	private String bankNum;

	private String bankName;

	private Integer sortSeq;

	public String getMchntCd() {
		return mchntCd;
	}

	public void setMchntCd(String mchntCd) {
		this.mchntCd = mchntCd;
	}

	public String getIntTransCd() {
		return intTransCd;
	}

	public void setIntTransCd(String intTransCd) {
		this.intTransCd = intTransCd;
	}

	public String getBankNum() {
		return bankNum;
	}

	public void setBankNum(String bankNum) {
		this.bankNum = bankNum;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public Integer getSortSeq() {
		return sortSeq;
	}

	public void setSortSeq(Integer sortSeq) {
		this.sortSeq = sortSeq;
	}
}
