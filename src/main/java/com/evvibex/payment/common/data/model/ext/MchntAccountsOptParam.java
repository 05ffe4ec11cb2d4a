/*
 * Input for one merchant account funds operation, covering transaction and withdrawal kinds. It
 * says who the operation applies to (merchant, channel and channel merchant) and how much moves
 * (amount, merchant-side fee and channel-side fee) in the given unit and currency. It also ties
 * the operation to a transaction ID, date, time, settlement period and operation type. The amount
 * fields start at 0L, unit at 0.01 and currCd at "156", so a bare instance has zero amounts under
 * those defaults.
 */
package com.evvibex.payment.common.data.model.ext;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 商户账户资金操作参数
 */
public class MchntAccountsOptParam implements Serializable {
	private static final long serialVersionUID = 1L;
	private String merId;//商户号
	private String chnlId;//渠道号
	private String chnlMerId;//渠道商户号
	private Long txnAmt = 0L;	//交易金额
	private Long txnFee = 0L;	//交易手续费
	/**
	 * The channel-side fee is kept apart from txnFee, so the merchant and channel accounts can be
	 * charged different amounts.
	 */
	private Long txnFeeChnl = 0L;	//交易手续费(渠道手续费)
	
	/**
	 * Neither constructor takes a unit, so this default applies unless setUnit is called.
	 */
	private BigDecimal unit = new BigDecimal("0.01"); //单位，默认为0.01
	/**
	 * Like unit, this default survives both constructors and changes only through setCurrCd.
	 */
	private String currCd = "156"; //货币，默认为156
	
	private String txnId;//交易流水ID
	private String transDate;//交易日期		 	
	private String transTime;//交易时间		 
	private String mon;//账期	
	private String operateType;//操作的id
	
	/**
	 * lastOperId and note start null and can be set only through their setters.
	 */
	private String lastOperId;//最后操作人的id
	private String note;//说明
	
	public MchntAccountsOptParam() {
	}
	
	/**
	 * 账户资金增减，包括交易类及提现类等，变化参数
	 * @param merId			商户号
	 * @param chnlId		渠道号
	 * @param chnlMerId		渠道商户号	
	 * @param txnAmt		变化金额	
	 * @param txnFee		手续费(商户账户)
	 * @param txnFeeChnl	手续费(渠道账户)
	 * @param txnId			交易流水号
	 * @param transDate		交易日期
	 * @param transTime		交易时间
	 * @param mon			账期
	 * @param operateType	操作的id
	 */
	public MchntAccountsOptParam(String merId, String chnlId, String chnlMerId, Long txnAmt, 
			Long txnFee, Long txnFeeChnl, String txnId, String transDate, String transTime, String mon, String operateType) {
		// The long constructor leaves unit, currCd, lastOperId and note at their field defaults.
		this.merId = merId;
		this.chnlId = chnlId;
		this.chnlMerId = chnlMerId;
		
		// Amount arguments are assigned as given, so passing null replaces the 0L default with
		// null.
		this.txnAmt = txnAmt;
		this.txnFee = txnFee;
		this.txnFeeChnl = txnFeeChnl;
		
		this.txnId = txnId;
		this.transDate = transDate;
		this.transTime = transTime;
		this.mon = mon;
		this.operateType = operateType;
	}
	public Long getTxnAmt() {
		return txnAmt;
	}
	public void setTxnAmt(Long txnAmt) {
		this.txnAmt = txnAmt;
	}
	public Long getTxnFee() {
		return txnFee;
	}
	public void setTxnFee(Long txnFee) {
		this.txnFee = txnFee;
	}
	public Long getTxnFeeChnl() {
		return txnFeeChnl;
	}
	public void setTxnFeeChnl(Long txnFeeChnl) {
		this.txnFeeChnl = txnFeeChnl;
	}
	public String getTxnId() {
		return txnId;
	}
	public void setTxnId(String txnId) {
		this.txnId = txnId;
	}
	public String getTransDate() {
		return transDate;
	}
	public void setTransDate(String transDate) {
		this.transDate = transDate;
	}
	public String getTransTime() {
		return transTime;
	}
	public void setTransTime(String transTime) {
		this.transTime = transTime;
	}
	public String getMon() {
		return mon;
	}
	public void setMon(String mon) {
		this.mon = mon;
	}
	public String getOperateType() {
		return operateType;
	}
	public void setOperateType(String operateType) {
		this.operateType = operateType;
	}
	public String getMerId() {
		return merId;
	}
	public void setMerId(String merId) {
		this.merId = merId;
	}
	public String getChnlId() {
		return chnlId;
	}
	public void setChnlId(String chnlId) {
		this.chnlId = chnlId;
	}
	public String getChnlMerId() {
		return chnlMerId;
	}
	public void setChnlMerId(String chnlMerId) {
		this.chnlMerId = chnlMerId;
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
	public BigDecimal getUnit() {
		return unit;
	}
	public void setUnit(BigDecimal unit) {
		this.unit = unit;
	}
	public String getCurrCd() {
		return currCd;
	}
	public void setCurrCd(String currCd) {
		this.currCd = currCd;
	}
}
