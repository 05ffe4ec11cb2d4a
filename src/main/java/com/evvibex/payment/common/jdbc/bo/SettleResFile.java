/*
 * Summarises one settlement result file: the settlement date, an int settle_bt, a record count,
 * the transaction, settlement and fee totals, the file path, a state, the last operator and a
 * comment.
 */
package com.evvibex.payment.common.jdbc.bo;

import java.io.Serializable;
import java.math.BigDecimal;

public class SettleResFile implements Serializable {
	private static final long serialVersionUID = 4924152555736675963L;
	private String settle_dt;
	/**
	 * Both int counters are zeroed twice, once by these initializers and again in the constructor;
	 * either one alone gives 0.
	 */
	private int settle_bt=0;
	private int settle_num=0;
	private BigDecimal trans_at;
	private BigDecimal settle_at;
	private BigDecimal fee_at;
	private String file_path;
	private String state;
	private String last_oper_id;
	private String comment;
	/**
	 * Like the profit file bean, replaces every null with a default: "" for strings, zero for the
	 * three amounts and "0" for state. A fresh instance therefore has no null fields.
	 */
	public SettleResFile(){
		settle_dt = "";
		settle_bt = 0;
		settle_num = 0;
		trans_at = new BigDecimal(0);
		settle_at = new BigDecimal(0);
		fee_at = new BigDecimal(0);
		file_path = "";
		state="0";
		last_oper_id = "";
		comment = "";
	}
	public String getSettle_dt() {
		return settle_dt;
	}
	public void setSettle_dt(String settle_dt) {
		this.settle_dt = settle_dt;
	}
	public int getSettle_bt() {
		return settle_bt;
	}
	public void setSettle_bt(int settle_bt) {
		this.settle_bt = settle_bt;
	}
	public int getSettle_num() {
		return settle_num;
	}
	public void setSettle_num(int settle_num) {
		this.settle_num = settle_num;
	}
	public BigDecimal getTrans_at() {
		return trans_at;
	}
	/**
	 * Totals are stored as passed. Nothing here checks the three totals against each other or
	 * against settle_num.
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
	public String getFile_path() {
		return file_path;
	}
	public void setFile_path(String file_path) {
		this.file_path = file_path;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getLast_oper_id() {
		return last_oper_id;
	}
	public void setLast_oper_id(String last_oper_id) {
		this.last_oper_id = last_oper_id;
	}
	public String getComment() {
		return comment;
	}
	public void setComment(String comment) {
		this.comment = comment;
	};
	
}
