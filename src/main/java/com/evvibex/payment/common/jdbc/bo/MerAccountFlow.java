/*
 * Records one movement on a merchant account: the amount, an operation type, the available and
 * frozen balances, the related transaction sequence id, a note and the last operator. seq_id
 * starts at 0 while the other fields start null, and toString prints every field by hand.
 */
package com.evvibex.payment.common.jdbc.bo;

import java.io.Serializable;
import java.math.BigDecimal;

public class MerAccountFlow implements Serializable {

	private static final long serialVersionUID = -7926602134828421875L;

	/**
	 * As a primitive long, an unset seq_id reads as 0 rather than null, so code that tells new
	 * rows from stored ones cannot test it for null.
	 */
	private long seq_id;
	private String mchnt_cd;
	private BigDecimal trans_at;
	private String operate_tp;
	private BigDecimal available_balance;
	private BigDecimal frozen_balance;
	private String trans_seq_id;
	private String note;
	private String last_oper_id;

	public long getSeq_id() {
		return seq_id;
	}

	public void setSeq_id(long seq_id) {
		this.seq_id = seq_id;
	}

	public String getMchnt_cd() {
		return mchnt_cd;
	}

	public void setMchnt_cd(String mchnt_cd) {
		this.mchnt_cd = mchnt_cd;
	}

	/**
	 * Compare amounts with compareTo, because BigDecimal equals treats 10 and 10.00 as different.
	 */
	public BigDecimal getTrans_at() {
		return trans_at;
	}

	public void setTrans_at(BigDecimal trans_at) {
		this.trans_at = trans_at;
	}

	public String getOperate_tp() {
		return operate_tp;
	}

	public void setOperate_tp(String operate_tp) {
		this.operate_tp = operate_tp;
	}

	public BigDecimal getAvailable_balance() {
		return available_balance;
	}

	public void setAvailable_balance(BigDecimal available_balance) {
		this.available_balance = available_balance;
	}

	public BigDecimal getFrozen_balance() {
		return frozen_balance;
	}

	public void setFrozen_balance(BigDecimal frozen_balance) {
		this.frozen_balance = frozen_balance;
	}

	public String getTrans_seq_id() {
		return trans_seq_id;
	}

	public void setTrans_seq_id(String trans_seq_id) {
		this.trans_seq_id = trans_seq_id;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getLast_oper_id() {
		return last_oper_id;
	}

	public void setLast_oper_id(String last_oper_id) {
		this.last_oper_id = last_oper_id;
	}

	@Override
	public String toString() {
		return "MerAccountFlow [seq_id=" + seq_id + ", mchnt_cd=" + mchnt_cd + ", trans_at=" + trans_at
				+ ", operate_tp=" + operate_tp + ", available_balance=" + available_balance + ", frozen_balance="
				+ frozen_balance + ", trans_seq_id=" + trans_seq_id + ", note=" + note + ", last_oper_id="
				+ last_oper_id + "]";
	}
}
