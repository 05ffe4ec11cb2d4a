/*
 * Serializable holder for one view row: its Example class can filter by intTransCd, currCd and
 * mchntCd, which sit beside limits, balances and day totals. Amount fields are nullable Longs and
 * txTimeLimit is a String. Getters and setters pass values through unchanged. TxnRoutingInfo
 * repeats most of these limit and balance names.
 */
package com.evvibex.payment.common.data.model;

import java.io.Serializable;

/**
 * One row of the view txn_mer_acc_limit_info: a merchant's limits for one transaction type (from its
 * settle policy, channel "00" in mchnt_settle_info) with the balances and day totals of its account.
 */
public class TxnMerAccLimitInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String intTransCd;

	private String currCd;

	private String mchntCd;

	private String settleAlgorithm;

	/**
	 * txAmtMin and txAmtMax are both nullable; a check such as amt < txAmtMax unboxes and throws
	 * NullPointerException when the limit is unset.
	 */
	private Long txAmtMin;

	private Long txAmtMax;

	/**
	 * availableBalance and obligatedBalance are separate fields. No total is kept, so any sum must
	 * be computed by the caller.
	 */
	private Long availableBalance;

	private Long obligatedBalance;

	/**
	 * Day totals for withdrawals and transactions sit beside txDayMax; this class does no
	 * comparison between them.
	 */
	private Long daywithdrawamt;

	private Long daytxnamt;

	private Long txDayMax;

	/**
	 * A String, not a time type, so no format is enforced.
	 */
	private String txTimeLimit;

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

	public String getMchntCd() {
		return mchntCd;
	}

	public void setMchntCd(String mchntCd) {
		this.mchntCd = mchntCd;
	}

	public String getSettleAlgorithm() {
		return settleAlgorithm;
	}

	public void setSettleAlgorithm(String settleAlgorithm) {
		this.settleAlgorithm = settleAlgorithm;
	}

	public Long getTxAmtMin() {
		return txAmtMin;
	}

	public void setTxAmtMin(Long txAmtMin) {
		this.txAmtMin = txAmtMin;
	}

	public Long getTxAmtMax() {
		return txAmtMax;
	}

	public void setTxAmtMax(Long txAmtMax) {
		this.txAmtMax = txAmtMax;
	}

	public Long getAvailableBalance() {
		return availableBalance;
	}

	public void setAvailableBalance(Long availableBalance) {
		this.availableBalance = availableBalance;
	}

	public Long getObligatedBalance() {
		return obligatedBalance;
	}

	public void setObligatedBalance(Long obligatedBalance) {
		this.obligatedBalance = obligatedBalance;
	}

	public Long getDaywithdrawamt() {
		return daywithdrawamt;
	}

	public void setDaywithdrawamt(Long daywithdrawamt) {
		this.daywithdrawamt = daywithdrawamt;
	}

	public Long getDaytxnamt() {
		return daytxnamt;
	}

	public void setDaytxnamt(Long daytxnamt) {
		this.daytxnamt = daytxnamt;
	}

	public Long getTxDayMax() {
		return txDayMax;
	}

	public void setTxDayMax(Long txDayMax) {
		this.txDayMax = txDayMax;
	}

	public String getTxTimeLimit() {
		return txTimeLimit;
	}

	public void setTxTimeLimit(String txTimeLimit) {
		this.txTimeLimit = txTimeLimit;
	}
}
