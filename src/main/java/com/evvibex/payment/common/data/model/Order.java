/*
 * Holds one order row as seventeen fields, set either all at once by the full constructor or one
 * at a time through setters. The no-argument constructor leaves all of them null. The full
 * constructor assigns fields directly in declaration order and checks nothing. state and
 * notifyState are separate strings, so changing one leaves the other as it was.
 */
package com.evvibex.payment.common.data.model;

import java.io.Serializable;
import java.util.Date;

/**
 * One row of the monthly order_MM tables: the merchant order and its state (TxnStateEnums.STATE code).
 */
public class Order implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * orderSeqId, transSeqId and orderId are three independent strings; none is derived from
	 * another here.
	 */
	private String orderSeqId;

	private String transSeqId;

	private String mchntCd;

	private String orderId;

	/**
	 * The date and the time are kept as two separate strings, with no format check here.
	 */
	private String extTransDt;

	private String extTransTm;

	private String intTransCd;

	/**
	 * A Long wrapper, so it can be null; unboxing it into long arithmetic then throws
	 * NullPointerException.
	 */
	private Long transAt;

	private String currCd;

	private String origLogSeq;

	private String state;

	private String notifyState;

	private String txnSrc;

	private String operId;

	private String note;

	private Date recCrtTs;

	private Date recUpdTs;

	public Order() {
	}

	/**
	 * Fourteen of the seventeen arguments are Strings in a fixed order. Swapping orderSeqId and
	 * orderId, or extTransDt and extTransTm, compiles and silently fills the wrong columns.
	 */
	public Order(String orderSeqId, String transSeqId, String mchntCd, String orderId, String extTransDt, String extTransTm, String intTransCd, Long transAt, String currCd, String origLogSeq, String state, String notifyState, String txnSrc, String operId, String note, Date recCrtTs, Date recUpdTs) {
		this.orderSeqId = orderSeqId;
		this.transSeqId = transSeqId;
		this.mchntCd = mchntCd;
		this.orderId = orderId;
		this.extTransDt = extTransDt;
		this.extTransTm = extTransTm;
		this.intTransCd = intTransCd;
		this.transAt = transAt;
		this.currCd = currCd;
		this.origLogSeq = origLogSeq;
		this.state = state;
		this.notifyState = notifyState;
		this.txnSrc = txnSrc;
		this.operId = operId;
		this.note = note;
		// The Date arguments are stored as given, not copied, so the caller and this object share
		// them.
		this.recCrtTs = recCrtTs;
		this.recUpdTs = recUpdTs;
	}

	public String getOrderSeqId() {
		return orderSeqId;
	}

	public void setOrderSeqId(String orderSeqId) {
		this.orderSeqId = orderSeqId;
	}

	public String getTransSeqId() {
		return transSeqId;
	}

	public void setTransSeqId(String transSeqId) {
		this.transSeqId = transSeqId;
	}

	public String getMchntCd() {
		return mchntCd;
	}

	public void setMchntCd(String mchntCd) {
		this.mchntCd = mchntCd;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getExtTransDt() {
		return extTransDt;
	}

	public void setExtTransDt(String extTransDt) {
		this.extTransDt = extTransDt;
	}

	public String getExtTransTm() {
		return extTransTm;
	}

	public void setExtTransTm(String extTransTm) {
		this.extTransTm = extTransTm;
	}

	public String getIntTransCd() {
		return intTransCd;
	}

	public void setIntTransCd(String intTransCd) {
		this.intTransCd = intTransCd;
	}

	public Long getTransAt() {
		return transAt;
	}

	public void setTransAt(Long transAt) {
		this.transAt = transAt;
	}

	public String getCurrCd() {
		return currCd;
	}

	public void setCurrCd(String currCd) {
		this.currCd = currCd;
	}

	public String getOrigLogSeq() {
		return origLogSeq;
	}

	public void setOrigLogSeq(String origLogSeq) {
		this.origLogSeq = origLogSeq;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getNotifyState() {
		return notifyState;
	}

	public void setNotifyState(String notifyState) {
		this.notifyState = notifyState;
	}

	public String getTxnSrc() {
		return txnSrc;
	}

	public void setTxnSrc(String txnSrc) {
		this.txnSrc = txnSrc;
	}

	public String getOperId() {
		return operId;
	}

	public void setOperId(String operId) {
		this.operId = operId;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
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
