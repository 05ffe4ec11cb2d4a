/*
 * Serializable holder of one transaction log row, with a getter and a setter per field; each
 * returns or stores the value exactly as passed, without checks or copies. Fields with a chnl
 * prefix sit beside unprefixed ones of like name, such as chnlOrderId and orderId, or chnlErrMsg
 * and errMsg. Dates and times are separate String pairs, amounts are Long or BigDecimal, and only
 * recUpdTs is a Date. TransLogExample can filter rows by eight of these fields.
 */
package com.evvibex.payment.common.data.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of the monthly trans_log_MM tables: the transaction as requested by the merchant, its
 * channel request and response, and its state (txnState "01" in progress, "10" success, "20" failure).
 */
public class TransLog implements Serializable {
	/**
	 * Fixed at 1; changing it makes Java reject previously serialized instances with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * transSeqId and orderSeqId also name columns that OrderExample can filter on, as trans_seq_id
	 * and order_seq_id.
	 */
	private String transSeqId;

	private String orderSeqId;

	/**
	 * mchntCd and orderId are both matchable in TransLogExample; like every field here they are
	 * stored without trimming or checks.
	 */
	private String mchntCd;

	private String orderId;

	/**
	 * The external date and time are kept as two separate Strings. No format is enforced, and
	 * compareTo on them orders by characters, not by time.
	 */
	private String extTransDt;

	private String extTransTm;

	/**
	 * The same three fields, intTransCd, mchntCd and currCd, also open TxnMerAccLimitInfo and
	 * TxnRoutingInfo.
	 */
	private String intTransCd;

	private String payType;

	private String reqIp;

	private String version;

	private String siteId;

	/**
	 * transAt is a Long wrapper and may be null; unboxing a null into long arithmetic throws
	 * NullPointerException.
	 */
	private Long transAt;

	private String currCd;

	/**
	 * unit and exUnit are BigDecimal, so combining them with the Long amounts needs an explicit
	 * conversion such as BigDecimal.valueOf(transAt).
	 */
	private BigDecimal unit;

	/**
	 * exAmount is held apart from transAt, with its own currency field exCurrency, and as a
	 * BigDecimal rather than a Long.
	 */
	private BigDecimal exAmount;

	private String exCurrency;

	private BigDecimal exUnit;

	private String exTxnId;

	private String exAddress;

	/**
	 * A second external date and time pair, again as plain Strings.
	 */
	private String extActuaTxnDt;

	private String extActuaTxnTm;

	/**
	 * transFee and transFeeChnl are both nullable Longs, the Chnl one sitting beside the
	 * unprefixed one like the other chnl-prefixed fields.
	 */
	private Long transFee;

	private Long transFeeChnl;

	/**
	 * Held as Strings, not numbers. Arithmetic on them needs parsing first, and new
	 * BigDecimal(text) throws NumberFormatException on non-numeric text.
	 */
	private String txT0Percent;

	private String txT0PercentChnl;

	private String origLogSeq;

	private String mchntBackUrl;

	private String mchntFrontUrl;

	private String accTp;

	/**
	 * accNo, accName and bankNum are plain Strings, so this Serializable object carries them into
	 * any serialized form.
	 */
	private String accNo;

	private String accName;

	private String bankNum;

	private String userId;

	private String note;

	private String transMemo;

	private String extData;

	/**
	 * transChnl, chnlMchntCd and chnlOrderId are all matchable in TransLogExample, so a row can be
	 * found from the channel's identifiers as well as the merchant's.
	 */
	private String transChnl;

	private String chnlMchntCd;

	private String chnlOrderId;

	private String chnlOrderTime;

	private String chnlTransId;

	private String cupsRspCd;

	private String chnlErrMsg;

	/**
	 * The channel's own state code and message are kept apart from txnState and txnStateMsg, so
	 * both can be stored at once.
	 */
	private String chnlTxnStateCd;

	private String chnlTxnStateMsg;

	private String chnlExtData;

	/**
	 * rspCd and errMsg are independent Strings; nothing in this class keeps them consistent with
	 * txnState.
	 */
	private String rspCd;

	private String errMsg;

	/**
	 * Compare with "10".equals(getTxnState()) rather than getTxnState().equals("10"), since the
	 * field may be null.
	 */
	private String txnState;

	private String txnStateMsg;

	private String errNode;

	/**
	 * transDt/transTm and transFinishDt/transFinishTm are further String date and time pairs. The
	 * finish pair is set independently and may stay null.
	 */
	private String transDt;

	private String transTm;

	private String transFinishDt;

	private String transFinishTm;

	/**
	 * The only java.util.Date field; unlike the String dates, it holds an instant.
	 */
	private Date recUpdTs;

	/**
	 * Each getter returns the field itself and each setter stores its argument as given, null
	 * included.
	 */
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

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getReqIp() {
		return reqIp;
	}

	public void setReqIp(String reqIp) {
		this.reqIp = reqIp;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getSiteId() {
		return siteId;
	}

	public void setSiteId(String siteId) {
		this.siteId = siteId;
	}

	/**
	 * May return null, so assign the result to Long, or check it before unboxing to long.
	 */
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

	public BigDecimal getUnit() {
		return unit;
	}

	public void setUnit(BigDecimal unit) {
		this.unit = unit;
	}

	public BigDecimal getExAmount() {
		return exAmount;
	}

	public void setExAmount(BigDecimal exAmount) {
		this.exAmount = exAmount;
	}

	public String getExCurrency() {
		return exCurrency;
	}

	public void setExCurrency(String exCurrency) {
		this.exCurrency = exCurrency;
	}

	public BigDecimal getExUnit() {
		return exUnit;
	}

	public void setExUnit(BigDecimal exUnit) {
		this.exUnit = exUnit;
	}

	public String getExTxnId() {
		return exTxnId;
	}

	public void setExTxnId(String exTxnId) {
		this.exTxnId = exTxnId;
	}

	public String getExAddress() {
		return exAddress;
	}

	public void setExAddress(String exAddress) {
		this.exAddress = exAddress;
	}

	public String getExtActuaTxnDt() {
		return extActuaTxnDt;
	}

	public void setExtActuaTxnDt(String extActuaTxnDt) {
		this.extActuaTxnDt = extActuaTxnDt;
	}

	public String getExtActuaTxnTm() {
		return extActuaTxnTm;
	}

	public void setExtActuaTxnTm(String extActuaTxnTm) {
		this.extActuaTxnTm = extActuaTxnTm;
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

	public String getTxT0Percent() {
		return txT0Percent;
	}

	public void setTxT0Percent(String txT0Percent) {
		this.txT0Percent = txT0Percent;
	}

	public String getTxT0PercentChnl() {
		return txT0PercentChnl;
	}

	public void setTxT0PercentChnl(String txT0PercentChnl) {
		this.txT0PercentChnl = txT0PercentChnl;
	}

	public String getOrigLogSeq() {
		return origLogSeq;
	}

	public void setOrigLogSeq(String origLogSeq) {
		this.origLogSeq = origLogSeq;
	}

	public String getMchntBackUrl() {
		return mchntBackUrl;
	}

	public void setMchntBackUrl(String mchntBackUrl) {
		this.mchntBackUrl = mchntBackUrl;
	}

	public String getMchntFrontUrl() {
		return mchntFrontUrl;
	}

	public void setMchntFrontUrl(String mchntFrontUrl) {
		this.mchntFrontUrl = mchntFrontUrl;
	}

	public String getAccTp() {
		return accTp;
	}

	public void setAccTp(String accTp) {
		this.accTp = accTp;
	}

	public String getAccNo() {
		return accNo;
	}

	public void setAccNo(String accNo) {
		this.accNo = accNo;
	}

	public String getAccName() {
		return accName;
	}

	public void setAccName(String accName) {
		this.accName = accName;
	}

	public String getBankNum() {
		return bankNum;
	}

	public void setBankNum(String bankNum) {
		this.bankNum = bankNum;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getTransMemo() {
		return transMemo;
	}

	public void setTransMemo(String transMemo) {
		this.transMemo = transMemo;
	}

	public String getExtData() {
		return extData;
	}

	public void setExtData(String extData) {
		this.extData = extData;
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

	public String getChnlOrderId() {
		return chnlOrderId;
	}

	public void setChnlOrderId(String chnlOrderId) {
		this.chnlOrderId = chnlOrderId;
	}

	public String getChnlOrderTime() {
		return chnlOrderTime;
	}

	public void setChnlOrderTime(String chnlOrderTime) {
		this.chnlOrderTime = chnlOrderTime;
	}

	public String getChnlTransId() {
		return chnlTransId;
	}

	public void setChnlTransId(String chnlTransId) {
		this.chnlTransId = chnlTransId;
	}

	public String getCupsRspCd() {
		return cupsRspCd;
	}

	public void setCupsRspCd(String cupsRspCd) {
		this.cupsRspCd = cupsRspCd;
	}

	public String getChnlErrMsg() {
		return chnlErrMsg;
	}

	public void setChnlErrMsg(String chnlErrMsg) {
		this.chnlErrMsg = chnlErrMsg;
	}

	public String getChnlTxnStateCd() {
		return chnlTxnStateCd;
	}

	public void setChnlTxnStateCd(String chnlTxnStateCd) {
		this.chnlTxnStateCd = chnlTxnStateCd;
	}

	public String getChnlTxnStateMsg() {
		return chnlTxnStateMsg;
	}

	public void setChnlTxnStateMsg(String chnlTxnStateMsg) {
		this.chnlTxnStateMsg = chnlTxnStateMsg;
	}

	public String getChnlExtData() {
		return chnlExtData;
	}

	public void setChnlExtData(String chnlExtData) {
		this.chnlExtData = chnlExtData;
	}

	public String getRspCd() {
		return rspCd;
	}

	public void setRspCd(String rspCd) {
		this.rspCd = rspCd;
	}

	public String getErrMsg() {
		return errMsg;
	}

	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	public String getTxnState() {
		return txnState;
	}

	public void setTxnState(String txnState) {
		this.txnState = txnState;
	}

	public String getTxnStateMsg() {
		return txnStateMsg;
	}

	public void setTxnStateMsg(String txnStateMsg) {
		this.txnStateMsg = txnStateMsg;
	}

	public String getErrNode() {
		return errNode;
	}

	public void setErrNode(String errNode) {
		this.errNode = errNode;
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

	public String getTransFinishDt() {
		return transFinishDt;
	}

	public void setTransFinishDt(String transFinishDt) {
		this.transFinishDt = transFinishDt;
	}

	public String getTransFinishTm() {
		return transFinishTm;
	}

	public void setTransFinishTm(String transFinishTm) {
		this.transFinishTm = transFinishTm;
	}

	/**
	 * Returns the stored Date object itself, so calling setTime on the result changes this row's
	 * value too.
	 */
	public Date getRecUpdTs() {
		return recUpdTs;
	}

	/**
	 * Keeps the caller's Date reference, so later changes to that Date show through getRecUpdTs.
	 */
	public void setRecUpdTs(Date recUpdTs) {
		this.recUpdTs = recUpdTs;
	}
}
