/*
 * Extends the merchant-side operation result with the same four figures for the channel account,
 * namely the affected count and the fast-settlement, normal-settlement and frozen balances. It
 * also carries a result code and message. The full constructor hands the merchant figures to the
 * parent and keeps the channel figures and result text here, so one object reports on both
 * accounts.
 */
package com.evvibex.payment.common.data.model.ext;

import java.io.Serializable;

/**
 * 商户账户资金返回操作结果
 * 返回结果设置为Long类型，不要改成其他类型
 */
public class MchntAccountsOptResult extends MchntAccOptResult implements Serializable {
	private static final long serialVersionUID = -4607977964755248138L;
	/**
	 * Channel-side counterparts of the parent's fields, kept as Integer and Long to match them.
	 */
	private Integer affectedChnl;//受影响的记录数量
	private Long availableChnl;//快速结算
	private Long frozenT1Chnl;//正常结算
	private Long frozeneChnl;//冻结
	
	//操作结果信息
	private String resultCode;
	private String resultMsg;
	
	public MchntAccountsOptResult() {
	}
	public MchntAccountsOptResult(Integer affected, Long available, Long frozenT1, Long frozene, Integer affectedChnl, Long availableChnl, Long frozenT1Chnl, Long frozeneChnl, String resultCode, String resultMsg) {
		// The parent constructor receives only the merchant figures; the channel figures and
		// result text are assigned afterwards.
		super(affected, available, frozenT1, frozene);
		this.affectedChnl = affectedChnl;
		this.availableChnl = availableChnl;
		this.frozenT1Chnl = frozenT1Chnl;
		this.frozeneChnl = frozeneChnl;
		this.resultCode = resultCode;
		this.resultMsg = resultMsg;
	}
	public Integer getAffectedChnl() {
		return affectedChnl;
	}
	public void setAffectedChnl(Integer affectedChnl) {
		this.affectedChnl = affectedChnl;
	}
	public Long getAvailableChnl() {
		return availableChnl;
	}
	public void setAvailableChnl(Long availableChnl) {
		this.availableChnl = availableChnl;
	}
	public Long getFrozenT1Chnl() {
		return frozenT1Chnl;
	}
	public void setFrozenT1Chnl(Long frozenT1Chnl) {
		this.frozenT1Chnl = frozenT1Chnl;
	}
	public Long getFrozeneChnl() {
		return frozeneChnl;
	}
	public void setFrozeneChnl(Long frozeneChnl) {
		this.frozeneChnl = frozeneChnl;
	}
	public String getResultCode() {
		return resultCode;
	}
	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}
	public String getResultMsg() {
		return resultMsg;
	}
	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}
}
