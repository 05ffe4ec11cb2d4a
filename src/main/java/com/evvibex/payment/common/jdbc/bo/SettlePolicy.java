/*
 * Holds a merchant's settlement setup: the merchant code, the settlement account number and name,
 * the account's area, bank name and bank code, a settlement period and limit, and a comment. The
 * period and the limit are kept as strings, and toString prints every field.
 */
package com.evvibex.payment.common.jdbc.bo;

import java.io.Serializable;

public class SettlePolicy implements Serializable {
	private static final long serialVersionUID = -7570189046420412435L;
	private String mchnt_cd;
	private String settle_account;
	private String settle_account_name;
	/**
	 * These three bank fields start as "" while the other fields start as null, so unset values
	 * look different in output. For example, toString shows settle_account_bank_name= for them but
	 * settle_period=null for the others.
	 */
	private String settle_account_area_info = "";
	private String settle_account_bank_name = "";
	private String settle_account_bank_code = "";
	private String settle_period;
	/**
	 * Kept as a string rather than a number, and no parsing is done in this class.
	 */
	private String settle_limit;
	private String comment;
	public String getMchnt_cd() {
		return mchnt_cd;
	}
	public void setMchnt_cd(String mchnt_cd) {
		this.mchnt_cd = mchnt_cd;
	}
	public String getSettle_account() {
		return settle_account;
	}
	public void setSettle_account(String settle_account) {
		this.settle_account = settle_account;
	}
	public String getSettle_account_name() {
		return settle_account_name;
	}
	public void setSettle_account_name(String settle_account_name) {
		this.settle_account_name = settle_account_name;
	}
	public String getSettle_period() {
		return settle_period;
	}
	public void setSettle_period(String settle_period) {
		this.settle_period = settle_period;
	}
	public String getComment() {
		return comment;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public String getSettle_account_bank_name() {
		return settle_account_bank_name;
	}
	public void setSettle_account_bank_name(String settle_account_bank_name) {
		this.settle_account_bank_name = settle_account_bank_name;
	}
	public String getSettle_limit() {
		return settle_limit;
	}
	public void setSettle_limit(String settle_limit) {
		this.settle_limit = settle_limit;
	}
	public String getSettle_account_area_info() {
		return settle_account_area_info;
	}
	public void setSettle_account_area_info(String settle_account_area_info) {
		this.settle_account_area_info = settle_account_area_info;
	}
	public String getSettle_account_bank_code() {
		return settle_account_bank_code;
	}
	public void setSettle_account_bank_code(String settle_account_bank_code) {
		this.settle_account_bank_code = settle_account_bank_code;
	}
	/**
	 * Lists fields in declaration order, which differs from the order of the accessors above. For
	 * example, a policy with only mchnt_cd set to M1 gives "SettlePolicy [mchnt_cd=M1,
	 * settle_account=null, settle_account_name=null, settle_account_area_info=, ...]".
	 */
	@Override
	public String toString() {
		return "SettlePolicy [mchnt_cd=" + mchnt_cd + ", settle_account="
				+ settle_account + ", settle_account_name="
				+ settle_account_name + ", settle_account_area_info="
				+ settle_account_area_info + ", settle_account_bank_name="
				+ settle_account_bank_name + ", settle_account_bank_code="
				+ settle_account_bank_code + ", settle_period="
				+ settle_period + ", settle_limit=" + settle_limit
				+ ", comment=" + comment + "]";
	}
	
	
}
