/*
 * Bundles the changes to apply to a merchant account in one operation. It holds three balance
 * deltas (fast settlement, normal settlement, frozen) and daily total deltas for transaction
 * amount, fee and count and for withdrawal amount, fee and count. Every delta starts at 0L, so a
 * no-argument instance changes nothing and callers set only the parts they need.
 */
package com.evvibex.payment.common.data.model.ext;

import java.io.Serializable;

/**
 * 商户账户账期资金表扩展
 */
public class MchntAccountsOptAmount implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * A boxed Long with a 0L default. It holds null only if a caller passes or sets null.
	 */
	private Long availableDelta = 0L;	//快速结算变化量
	private Long frozenT1Delta = 0L;	//正常结算变化量
	private Long frozenDelta = 0L;	//冻结变化量
	/**
	 * The daily deltas are separate fields from the balance deltas, so either group can be set
	 * without touching the other.
	 */
	private Long dayTxnAmtDelta = 0L;	//日交易金额变化量
	private Long dayTxnFeeDelta = 0L;	//日交易手续费变化量
	private Long dayTxnCountDelta = 0L;	//日交易数量变化量
	private Long dayWithdrawAmtDelta = 0L;	//日提现金额变化量
	private Long dayWithdrawFeeDelta = 0L;	//日提现手续费变化量
	private Long dayWithdrawCountDelta = 0L;	//日提现数量变化量
	
	/**
	 * 账户资金各项变化量
	 */
	public MchntAccountsOptAmount(Long availableDelta, Long frozenT1Delta, Long frozenDelta,
			Long dayTxnAmtDelta, Long dayTxnFeeDelta, Long dayTxnCountDelta,
			Long dayWithdrawAmtDelta, Long dayWithdrawFeeDelta, Long dayWithdrawCountDelta) {
		// Arguments are assigned directly, so a null argument replaces the 0L default with null.
		this.availableDelta = availableDelta;
		this.frozenT1Delta = frozenT1Delta;
		this.frozenDelta = frozenDelta;
		this.dayTxnAmtDelta = dayTxnAmtDelta;
		this.dayTxnFeeDelta = dayTxnFeeDelta;
		this.dayTxnCountDelta = dayTxnCountDelta;
		this.dayWithdrawAmtDelta = dayWithdrawAmtDelta;
		this.dayWithdrawFeeDelta = dayWithdrawFeeDelta;
		this.dayWithdrawCountDelta = dayWithdrawCountDelta;
	}
	
	/**
	 * Leaves every delta at its 0L initializer.
	 */
	public MchntAccountsOptAmount() {
	}
	
	public Long getAvailableDelta() {
		return availableDelta;
	}
	public void setAvailableDelta(Long availableDelta) {
		this.availableDelta = availableDelta;
	}
	public Long getFrozenT1Delta() {
		return frozenT1Delta;
	}
	public void setFrozenT1Delta(Long frozenT1Delta) {
		this.frozenT1Delta = frozenT1Delta;
	}
	public Long getFrozenDelta() {
		return frozenDelta;
	}
	public void setFrozenDelta(Long frozenDelta) {
		this.frozenDelta = frozenDelta;
	}
	public Long getDayTxnAmtDelta() {
		return dayTxnAmtDelta;
	}
	public void setDayTxnAmtDelta(Long dayTxnAmtDelta) {
		this.dayTxnAmtDelta = dayTxnAmtDelta;
	}
	public Long getDayTxnFeeDelta() {
		return dayTxnFeeDelta;
	}
	public void setDayTxnFeeDelta(Long dayTxnFeeDelta) {
		this.dayTxnFeeDelta = dayTxnFeeDelta;
	}
	public Long getDayTxnCountDelta() {
		return dayTxnCountDelta;
	}
	public void setDayTxnCountDelta(Long dayTxnCountDelta) {
		this.dayTxnCountDelta = dayTxnCountDelta;
	}
	public Long getDayWithdrawAmtDelta() {
		return dayWithdrawAmtDelta;
	}
	public void setDayWithdrawAmtDelta(Long dayWithdrawAmtDelta) {
		this.dayWithdrawAmtDelta = dayWithdrawAmtDelta;
	}
	public Long getDayWithdrawFeeDelta() {
		return dayWithdrawFeeDelta;
	}
	public void setDayWithdrawFeeDelta(Long dayWithdrawFeeDelta) {
		this.dayWithdrawFeeDelta = dayWithdrawFeeDelta;
	}
	public Long getDayWithdrawCountDelta() {
		return dayWithdrawCountDelta;
	}

	public void setDayWithdrawCountDelta(Long dayWithdrawCountDelta) {
		this.dayWithdrawCountDelta = dayWithdrawCountDelta;
	}
}
