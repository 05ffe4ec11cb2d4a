/*
 * Holds the four key columns of a bank_chnl_map row, both for lookups through selectByPrimaryKey
 * and as the base of BankChnlMap. It does not override equals or hashCode, so two keys with the
 * same four values are still different objects in a map or set.
 */
package com.evvibex.payment.common.data.model;

import java.io.Serializable;

/**
 * Key of bank_chnl_map: which bank a channel serves for a transaction type and currency;
 * "*" in intTransCd or bankNum matches any.
 */
public class BankChnlMapKey implements Serializable {
	private static final long serialVersionUID = 1L;

	private String intTransCd;

	private String currCd;

	private String bankNum;

	private String chnlId;

	public BankChnlMapKey() {
	}

	/**
	 * Parameters follow the field order: transaction type (4 characters, e.g. "0121"), currency,
	 * bank number, channel.
	 */
	public BankChnlMapKey(String intTransCd, String currCd, String bankNum, String chnlId) {
		this.intTransCd = intTransCd;
		this.currCd = currCd;
		this.bankNum = bankNum;
		this.chnlId = chnlId;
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

	public String getBankNum() {
		return bankNum;
	}

	public void setBankNum(String bankNum) {
		this.bankNum = bankNum;
	}

	public String getChnlId() {
		return chnlId;
	}

	public void setChnlId(String chnlId) {
		this.chnlId = chnlId;
	}
}
