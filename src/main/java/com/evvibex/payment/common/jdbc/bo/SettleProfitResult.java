/*
 * Records the profit figures for one transaction. It holds ten identifier strings (sequence id,
 * settlement date, agent, merchant, terminal, order, external date and time, transaction code,
 * account), four BigDecimal amounts, two rates kept as strings and a profit status. The
 * constructor presets the amounts and the status, the setters fill the rest, and toString prints
 * everything.
 */
package com.evvibex.payment.common.jdbc.bo;

import java.io.Serializable;
import java.math.BigDecimal;

public class SettleProfitResult implements Serializable {
	private static final long serialVersionUID = -2987174298615830289L;
	private String trans_seq_id;
	private String settle_dt;
	private String agent_cd;
	private String mchnt_cd;
	private String term_sn;
	private String order_id;
	private String ext_trans_dt;
	private String ext_trans_tm;
	private String int_trans_cd;
	private String acc_no;
	/**
	 * The four amounts are stored independently, and nothing in this class derives one from
	 * another. A caller that sets trans_at must also set settle_at, fee_at and profit_at itself.
	 */
	private BigDecimal trans_at;
	private BigDecimal settle_at;
	private BigDecimal fee_at;
	private BigDecimal profit_at;
	/**
	 * Both rates are strings, so any arithmetic with them needs the caller to parse them first,
	 * for example with new BigDecimal(mchnt_rate).
	 */
	private String mchnt_rate;
	private String agent_rate;
	private String profit_st;
	/**
	 * Sets only the four amounts to zero and profit_st to "0". The ten identifier strings and both
	 * rate strings stay null until set.
	 */
	public SettleProfitResult() {
		trans_at = new BigDecimal(0);
		settle_at = new BigDecimal(0);
		fee_at = new BigDecimal(0);
		profit_at = new BigDecimal(0);
		profit_st = "0";
	}
	public String getTrans_seq_id() {
		return trans_seq_id;
	}
	public void setTrans_seq_id(String trans_seq_id) {
		this.trans_seq_id = trans_seq_id;
	}
	public String getSettle_dt() {
		return settle_dt;
	}
	public void setSettle_dt(String settle_dt) {
		this.settle_dt = settle_dt;
	}
	public String getAgent_cd() {
		return agent_cd;
	}
	public void setAgent_cd(String agent_cd) {
		this.agent_cd = agent_cd;
	}
	public String getMchnt_cd() {
		return mchnt_cd;
	}
	public void setMchnt_cd(String mchnt_cd) {
		this.mchnt_cd = mchnt_cd;
	}
	public String getTerm_sn() {
		return term_sn;
	}
	public void setTerm_sn(String term_sn) {
		this.term_sn = term_sn;
	}
	public String getOrder_id() {
		return order_id;
	}
	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
	public String getExt_trans_dt() {
		return ext_trans_dt;
	}
	public void setExt_trans_dt(String ext_trans_dt) {
		this.ext_trans_dt = ext_trans_dt;
	}
	public String getExt_trans_tm() {
		return ext_trans_tm;
	}
	public void setExt_trans_tm(String ext_trans_tm) {
		this.ext_trans_tm = ext_trans_tm;
	}
	public String getInt_trans_cd() {
		return int_trans_cd;
	}
	public void setInt_trans_cd(String int_trans_cd) {
		this.int_trans_cd = int_trans_cd;
	}
	public String getAcc_no() {
		return acc_no;
	}
	public void setAcc_no(String acc_no) {
		this.acc_no = acc_no;
	}
	
	public BigDecimal getTrans_at() {
		return trans_at;
	}
	/**
	 * Each of the four amount setters accepts null, which replaces the constructor's zero.
	 * BigDecimal arithmetic on the value returned afterwards then throws NullPointerException.
	 */
	public void setTrans_at(BigDecimal trans_at) {
		this.trans_at = trans_at;
	}
	public BigDecimal getSettle_at() {
		return settle_at;
	}
	public void setSettle_at(BigDecimal settle_at) {
		this.settle_at = settle_at;
	}
	public BigDecimal getFee_at() {
		return fee_at;
	}
	public void setFee_at(BigDecimal fee_at) {
		this.fee_at = fee_at;
	}
	public BigDecimal getProfit_at() {
		return profit_at;
	}
	public void setProfit_at(BigDecimal profit_at) {
		this.profit_at = profit_at;
	}
	public String getMchnt_rate() {
		return mchnt_rate;
	}
	public void setMchnt_rate(String mchnt_rate) {
		this.mchnt_rate = mchnt_rate;
	}
	public String getAgent_rate() {
		return agent_rate;
	}
	public void setAgent_rate(String agent_rate) {
		this.agent_rate = agent_rate;
	}
	public String getProfit_st() {
		return profit_st;
	}
	public void setProfit_st(String profit_st) {
		this.profit_st = profit_st;
	}
	/**
	 * Prints fields in declaration order. A fresh object shows null for every identifier and rate,
	 * then "trans_at=0, settle_at=0, fee_at=0, profit_at=0" and "profit_st=0".
	 */
	@Override
	public String toString() {
		return "SettleProfitResult [trans_seq_id=" + trans_seq_id
				+ ", settle_dt=" + settle_dt + ", agent_cd=" + agent_cd
				+ ", mchnt_cd=" + mchnt_cd + ", term_sn=" + term_sn
				+ ", order_id=" + order_id + ", ext_trans_dt=" + ext_trans_dt
				+ ", ext_trans_tm=" + ext_trans_tm + ", int_trans_cd="
				+ int_trans_cd + ", acc_no=" + acc_no + ", trans_at="
				+ trans_at + ", settle_at=" + settle_at + ", fee_at=" + fee_at
				+ ", profit_at=" + profit_at + ", mchnt_rate=" + mchnt_rate
				+ ", agent_rate=" + agent_rate + ", profit_st=" + profit_st
				+ "]";
	}
	
	
}
