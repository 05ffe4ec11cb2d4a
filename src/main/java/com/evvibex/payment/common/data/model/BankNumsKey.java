/*
 * Holds the currency and bank number that together key bank_nums; BankNums extends it with the
 * name, and BankNumsMapper.selectByPrimaryKey takes it directly.
 */
package com.evvibex.payment.common.data.model;

import java.io.Serializable;

/**
 * Key of bank_nums: a bank number within a currency.
 */
public class BankNumsKey implements Serializable {
	private static final long serialVersionUID = 1L;

	private String currCd;

	private String bankNum;

	public BankNumsKey() {
	}

	/**
	 * The currency comes first and the bank number second; both are String, so a swap still
	 * compiles.
	 */
	public BankNumsKey(String currCd, String bankNum) {
		this.currCd = currCd;
		this.bankNum = bankNum;
	}

	public String getCurrCd() {
		return currCd;
	}

	public void setCurrCd(String currCd) {
		this.currCd = currCd;
	}

	public String getBankNum() {
		return bankNum;
	}

	public void setBankNum(String bankNum) {
		this.bankNum = bankNum;
	}
}
