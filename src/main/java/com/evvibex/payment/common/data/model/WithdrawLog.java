/*
 * Serializable bean for one withdrawal record. It holds transaction, order and merchant
 * identifiers, the external date and time, the amount with two fees, settlement currency and type,
 * payee bank and account, channel identifiers, two pairs of response code and message, and the
 * order state. It only stores values: each field is a nullable object type with a plain getter and
 * setter, and no check ties one field to another.
 */
package com.evvibex.payment.common.data.model;

import java.io.Serializable;

/**
 * One row of the monthly withdraw_log_MM tables: the payee and channel side of a withdrawal.
 */
public class WithdrawLog implements Serializable {
	/**
	 * Fixed stream version; changing it makes copies serialized earlier unreadable.
	 */
	private static final long serialVersionUID = 1L;

	private String transSeqId;

	private String orderSeqId;

	private String mchntCd;

	private String orderId;

	/**
	 * Date and time are two separate strings; nothing here joins them or checks their format.
	 */
	private String extTransDt;

	private String extTransTm;

	private String intTransCd;

	/**
	 * Long, not long: an amount never set stays null, so sums over transAmt, transFee and
	 * transFeeChnl must handle null before unboxing.
	 */
	private Long transAmt;

	private Long transFee;

	/**
	 * A second fee beside transFee; the bean neither adds nor compares the two.
	 */
	private Long transFeeChnl;

	/**
	 * Currency and settle type are free strings; no list of allowed values is enforced here.
	 */
	private String settleCurrency;

	private String settleType;

	private String bankName;

	private String bankNo;

	private String accName;

	/**
	 * The account number is held as a String, so leading zeros survive; no format check is done
	 * here.
	 */
	private String accNo;

	/**
	 * Channel and channel merchant are set independently; nothing checks that they belong
	 * together.
	 */
	private String transChnl;

	private String chnlMchntCd;

	private String queryId;

	private String traceId;

	/**
	 * Two response pairs are kept apart: cupsRspCd with cupsRspMsg, and rspCd with rspMsg. Setting
	 * one pair leaves the other unchanged.
	 */
	private String cupsRspCd;

	private String cupsRspMsg;

	private String rspCd;

	private String rspMsg;

	/**
	 * Plain string state; this class performs no state transitions.
	 */
	private String orderState;

	public String getTransSeqId() {
		return transSeqId;
	}

	public void setTransSeqId(String transSeqId) {
		this.transSeqId = transSeqId;
	}

	public String getOrderSeqId() {
		return orderSeqId;
	}

	public void setOrderSeqId(String orderSeqId) {
		this.orderSeqId = orderSeqId;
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

	public Long getTransAmt() {
		return transAmt;
	}

	public void setTransAmt(Long transAmt) {
		this.transAmt = transAmt;
	}

	public Long getTransFee() {
		return transFee;
	}

	public void setTransFee(Long transFee) {
		this.transFee = transFee;
	}

	public Long getTransFeeChnl() {
		return transFeeChnl;
	}

	public void setTransFeeChnl(Long transFeeChnl) {
		this.transFeeChnl = transFeeChnl;
	}

	public String getSettleCurrency() {
		return settleCurrency;
	}

	public void setSettleCurrency(String settleCurrency) {
		this.settleCurrency = settleCurrency;
	}

	public String getSettleType() {
		return settleType;
	}

	public void setSettleType(String settleType) {
		this.settleType = settleType;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBankNo() {
		return bankNo;
	}

	public void setBankNo(String bankNo) {
		this.bankNo = bankNo;
	}

	public String getAccName() {
		return accName;
	}

	public void setAccName(String accName) {
		this.accName = accName;
	}

	public String getAccNo() {
		return accNo;
	}

	public void setAccNo(String accNo) {
		this.accNo = accNo;
	}

	public String getTransChnl() {
		return transChnl;
	}

	public void setTransChnl(String transChnl) {
		this.transChnl = transChnl;
	}

	public String getChnlMchntCd() {
		return chnlMchntCd;
	}

	public void setChnlMchntCd(String chnlMchntCd) {
		this.chnlMchntCd = chnlMchntCd;
	}

	public String getQueryId() {
		return queryId;
	}

	public void setQueryId(String queryId) {
		this.queryId = queryId;
	}

	public String getTraceId() {
		return traceId;
	}

	public void setTraceId(String traceId) {
		this.traceId = traceId;
	}

	public String getCupsRspCd() {
		return cupsRspCd;
	}

	public void setCupsRspCd(String cupsRspCd) {
		this.cupsRspCd = cupsRspCd;
	}

	public String getCupsRspMsg() {
		return cupsRspMsg;
	}

	public void setCupsRspMsg(String cupsRspMsg) {
		this.cupsRspMsg = cupsRspMsg;
	}

	public String getRspCd() {
		return rspCd;
	}

	public void setRspCd(String rspCd) {
		this.rspCd = rspCd;
	}

	public String getRspMsg() {
		return rspMsg;
	}

	public void setRspMsg(String rspMsg) {
		this.rspMsg = rspMsg;
	}

	public String getOrderState() {
		return orderState;
	}

	public void setOrderState(String orderState) {
		this.orderState = orderState;
	}
}
