/*
 * Carries one balance movement as plain nullable fields: whose account it is, which transaction
 * caused it, its amount and fee, the balances that result, and the changes to two of them. No
 * field is checked or defaulted, so any column can stay null on a row built in code. Unlike
 * ChnlMchntAccountInfo it does not extend ChnlMchntAccountInfoKey, so the three account fields
 * have to be set one by one and there is no key-based equals. Getters and setters read and write
 * the fields directly.
 */
package com.evvibex.payment.common.data.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One row of the monthly flow tables chnl_mchnt_account_flow_01..12: a balance move of one
 * account (chnlId "00" for a merchant account) with the balances after it.
 */
public class ChnlMchntAccountFlow implements Serializable {
	private static final long serialVersionUID = 1L;

	private String chnlId;

	private String mchntCd;

	private String currCd;

	/**
	 * The currency unit in which every Long amount and balance in this row is counted, the same
	 * scale ChnlMchntAccountInfo.unit gives the account's balances.
	 */
	private BigDecimal unit;

	private String operateTp;

	/**
	 * Sequence id of the transaction behind this move; with transDt and transTm, it links the row
	 * back to that transaction.
	 */
	private String transSeqId;

	/**
	 * Date and time are kept as two separate Strings, not as one Date.
	 */
	private String transDt;

	private String transTm;

	private Long transAt;

	/**
	 * Fee of the transaction, held apart from transAt and in the same unit.
	 */
	private Long transFee;

	/**
	 * The three balances line up with the account's available (B0), frozen (F0) and frozen T+1
	 * (B1) fields on ChnlMchntAccountInfo.
	 */
	private Long availableBalance;

	private Long frozenBalance;

	private Long frozenT1Balance;

	/**
	 * Change this move made to availableBalance, stored next to the resulting balance.
	 */
	private Long availableBalanceDelta;

	/**
	 * Change to frozenBalance; frozenT1Balance has no matching delta field in this row.
	 */
	private Long frozenBalanceDelta;

	private String lastOperId;

	/**
	 * Free-text note with no length or format enforced here.
	 */
	private String note;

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

	public BigDecimal getUnit() {
		return unit;
	}

	public void setUnit(BigDecimal unit) {
		this.unit = unit;
	}

	public String getOperateTp() {
		return operateTp;
	}

	public void setOperateTp(String operateTp) {
		this.operateTp = operateTp;
	}

	public String getTransSeqId() {
		return transSeqId;
	}

	public void setTransSeqId(String transSeqId) {
		this.transSeqId = transSeqId;
	}

	public String getTransDt() {
		return transDt;
	}

	public void setTransDt(String transDt) {
		this.transDt = transDt;
	}

	public String getTransTm() {
		return transTm;
	}

	public void setTransTm(String transTm) {
		this.transTm = transTm;
	}

	public Long getTransAt() {
		return transAt;
	}

	public void setTransAt(Long transAt) {
		this.transAt = transAt;
	}

	public Long getTransFee() {
		return transFee;
	}

	public void setTransFee(Long transFee) {
		this.transFee = transFee;
	}

	public Long getAvailableBalance() {
		return availableBalance;
	}

	public void setAvailableBalance(Long availableBalance) {
		this.availableBalance = availableBalance;
	}

	public Long getFrozenBalance() {
		return frozenBalance;
	}

	public void setFrozenBalance(Long frozenBalance) {
		this.frozenBalance = frozenBalance;
	}

	public Long getFrozenT1Balance() {
		return frozenT1Balance;
	}

	public void setFrozenT1Balance(Long frozenT1Balance) {
		this.frozenT1Balance = frozenT1Balance;
	}

	public Long getAvailableBalanceDelta() {
		return availableBalanceDelta;
	}

	public void setAvailableBalanceDelta(Long availableBalanceDelta) {
		this.availableBalanceDelta = availableBalanceDelta;
	}

	public Long getFrozenBalanceDelta() {
		return frozenBalanceDelta;
	}

	public void setFrozenBalanceDelta(Long frozenBalanceDelta) {
		this.frozenBalanceDelta = frozenBalanceDelta;
	}

	public String getLastOperId() {
		return lastOperId;
	}

	public void setLastOperId(String lastOperId) {
		this.lastOperId = lastOperId;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

}
