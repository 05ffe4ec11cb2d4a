/*
 * Carries a merchant's settle terms under the same column names as ChnlMchntInfoSub, but as a
 * standalone class. Its key parts mchntCd, intTransCd and currCd are held directly, with no
 * extParam and no parent key type. Because it shares no type with ChnlMchntInfoSub, cloneFrom
 * cannot take it, and copying between the two means calling each setter. Fields are stored and
 * returned unchanged, with no checks.
 */
package com.evvibex.payment.common.data.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Settle terms and limits of a merchant for one transaction type and currency.
 */
public class MerSettlePolicySub implements Serializable {
	private static final long serialVersionUID = 1L;

	private String mchntCd;

	private String intTransCd;

	private String currCd;

	private BigDecimal unit;

	private String settleMode;

	private String settleAlgorithm;

	/**
	 * Also a String; nothing here parses it or limits its range.
	 */
	private String txT0Percent;

	private String txTimeLimit;

	/**
	 * txAmtMin, txAmtMax, txDayMax and txCardDayMax are Strings, so compare them only after
	 * parsing. As text, "900" sorts after "1000" even though 900 < 1000.
	 */
	private String txAmtMin;

	private String txAmtMax;

	private String txDayMax;

	private String txCardDayMax;

	private String comment;

	private String lastOperId;

	/**
	 * Dates are kept by reference: the getters return the same instances that were passed to the
	 * setters.
	 */
	private Date recCrtTs;

	private Date recUpdTs;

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

	public String getCurrCd() {
		return currCd;
	}

	public void setCurrCd(String currCd) {
		this.currCd = currCd;
	}

	public BigDecimal getUnit() {
		return unit;
	}

	public void setUnit(BigDecimal unit) {
		this.unit = unit;
	}

	public String getSettleMode() {
		return settleMode;
	}

	public void setSettleMode(String settleMode) {
		this.settleMode = settleMode;
	}

	public String getSettleAlgorithm() {
		return settleAlgorithm;
	}

	public void setSettleAlgorithm(String settleAlgorithm) {
		this.settleAlgorithm = settleAlgorithm;
	}

	public String getTxT0Percent() {
		return txT0Percent;
	}

	public void setTxT0Percent(String txT0Percent) {
		this.txT0Percent = txT0Percent;
	}

	public String getTxTimeLimit() {
		return txTimeLimit;
	}

	public void setTxTimeLimit(String txTimeLimit) {
		this.txTimeLimit = txTimeLimit;
	}

	public String getTxAmtMin() {
		return txAmtMin;
	}

	public void setTxAmtMin(String txAmtMin) {
		this.txAmtMin = txAmtMin;
	}

	public String getTxAmtMax() {
		return txAmtMax;
	}

	public void setTxAmtMax(String txAmtMax) {
		this.txAmtMax = txAmtMax;
	}

	public String getTxDayMax() {
		return txDayMax;
	}

	public void setTxDayMax(String txDayMax) {
		this.txDayMax = txDayMax;
	}

	public String getTxCardDayMax() {
		return txCardDayMax;
	}

	public void setTxCardDayMax(String txCardDayMax) {
		this.txCardDayMax = txCardDayMax;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getLastOperId() {
		return lastOperId;
	}

	public void setLastOperId(String lastOperId) {
		this.lastOperId = lastOperId;
	}

	public Date getRecCrtTs() {
		return recCrtTs;
	}

	public void setRecCrtTs(Date recCrtTs) {
		this.recCrtTs = recCrtTs;
	}

	public Date getRecUpdTs() {
		return recUpdTs;
	}

	public void setRecUpdTs(Date recUpdTs) {
		this.recUpdTs = recUpdTs;
	}
}
