/*
 * Carries the settle terms of one channel merchant, keyed by the four parts it inherits from
 * ChnlMchntInfoSubKey (chnlId, chnlMchntCd, intTransCd, currCd). The full constructor and
 * cloneFrom both write the key through the inherited setters, because those key fields are private
 * in the key class, and then set the fourteen fields declared here. MchntSettleInfo extends this
 * class, so cloneFrom also copies to or from such rows. The limits and the percentage are kept as
 * strings, and nothing here parses or checks them.
 */
package com.evvibex.payment.common.data.model;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Settle terms and limits of a channel merchant for one transaction type and currency; amounts are
 * in the currency's default unit, settleAlgorithm is JSON {fixRate, minFee, maxFee}.
 */
public class ChnlMchntInfoSub extends ChnlMchntInfoSubKey {
	/**
	 * The class adds its own fields to a Serializable key class; changing this id stops objects
	 * serialized under the old value from being read back.
	 */
	private static final long serialVersionUID = 1L;

	private BigDecimal unit;

	private String settleMode;

	private String settleAlgorithm;

	private String txT0Percent;

	private String txTimeLimit;

	private String txAmtMin;

	private String txAmtMax;

	private String txDayMax;

	private String txCardDayMax;

	/**
	 * Only this class has extParam; MerSettlePolicySub has the other settle columns but not this
	 * one.
	 */
	private String extParam;

	private String comment;

	private String lastOperId;

	private Date recCrtTs;

	private Date recUpdTs;

	/**
	 * Leaves every field, key parts included, null.
	 */
	public ChnlMchntInfoSub() {
	}

	/**
	 * Key arguments come first, then the columns in field order. Many neighbouring arguments are
	 * Strings, so swapping txAmtMin and txAmtMax, for example, still compiles and stores the wrong
	 * limits.
	 */
	public ChnlMchntInfoSub(String chnlId, String chnlMchntCd, String intTransCd, String currCd, BigDecimal unit, String settleMode, String settleAlgorithm, String txT0Percent, String txTimeLimit, String txAmtMin, String txAmtMax, String txDayMax, String txCardDayMax, String extParam, String comment, String lastOperId, Date recCrtTs, Date recUpdTs) {
		setChnlId(chnlId);
		setChnlMchntCd(chnlMchntCd);
		setIntTransCd(intTransCd);
		setCurrCd(currCd);
		setUnit(unit);
		setSettleMode(settleMode);
		setSettleAlgorithm(settleAlgorithm);
		setTxT0Percent(txT0Percent);
		setTxTimeLimit(txTimeLimit);
		setTxAmtMin(txAmtMin);
		setTxAmtMax(txAmtMax);
		setTxDayMax(txDayMax);
		setTxCardDayMax(txCardDayMax);
		setExtParam(extParam);
		setComment(comment);
		setLastOperId(lastOperId);
		setRecCrtTs(recCrtTs);
		setRecUpdTs(recUpdTs);
	}

	/**
	 * Copies every field of src into this object.
	 */
	public void cloneFrom(ChnlMchntInfoSub src) {
		// A null src throws NullPointerException here, before any field of this object has
		// changed.
		setChnlId(src.getChnlId());
		setChnlMchntCd(src.getChnlMchntCd());
		setIntTransCd(src.getIntTransCd());
		setCurrCd(src.getCurrCd());
		setUnit(src.getUnit());
		setSettleMode(src.getSettleMode());
		setSettleAlgorithm(src.getSettleAlgorithm());
		setTxT0Percent(src.getTxT0Percent());
		setTxTimeLimit(src.getTxTimeLimit());
		setTxAmtMin(src.getTxAmtMin());
		setTxAmtMax(src.getTxAmtMax());
		setTxDayMax(src.getTxDayMax());
		setTxCardDayMax(src.getTxCardDayMax());
		setExtParam(src.getExtParam());
		setComment(src.getComment());
		setLastOperId(src.getLastOperId());
		// Dates are copied by reference, so afterwards both objects hold the same Date instances,
		// and calling setTime on one shows in the other.
		setRecCrtTs(src.getRecCrtTs());
		setRecUpdTs(src.getRecUpdTs());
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

	public String getExtParam() {
		return extParam;
	}

	public void setExtParam(String extParam) {
		this.extParam = extParam;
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
