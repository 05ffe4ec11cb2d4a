/*
 * Holds the mchntCd and currCd pair, set by constructor or by setters. Both arguments are Strings,
 * so swapping them still compiles. With no equals or hashCode, equal pairs are distinct keys in
 * hash-based collections.
 */
package com.evvibex.payment.common.data.model;

import java.io.Serializable;

/**
 * Key of mer_account_info: the account of a merchant in one currency.
 */
public class MerAccountInfoKey implements Serializable {
	private static final long serialVersionUID = 1L;

	private String mchntCd;

	private String currCd;

	public MerAccountInfoKey() {
	}

	public MerAccountInfoKey(String mchntCd, String currCd) {
		this.mchntCd = mchntCd;
		this.currCd = currCd;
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
}
