/*
 * Describes one profit result file: its date, record count, transaction and profit totals, path,
 * state, last operator and comment. All of these are plain fields read and written through the
 * accessors.
 */
package com.evvibex.payment.common.jdbc.bo;

import java.io.Serializable;
import java.math.BigDecimal;

public class ProfitResFile implements Serializable {
	private static final long serialVersionUID = 4924152555736675963L;
	private String profit_dt;
	private int profit_num=0;
	private BigDecimal trans_at;
	private BigDecimal profit_at;
	private String file_path;
	private String state;
	private String last_oper_id;
	private String comment;
	/**
	 * Replaces each null with a default: empty strings, zero amounts and state "0". A fresh object
	 * can then be read or printed without null checks until a setter stores null.
	 */
	public ProfitResFile(){
		profit_dt = "";
		profit_num = 0;
		// new BigDecimal(0) has scale 0, so equals against a value such as 0.00 returns false,
		// while compareTo returns 0.
		trans_at = new BigDecimal(0);
		profit_at = new BigDecimal(0);
		file_path = "";
		state="0";
		last_oper_id = "";
		comment = "";
	}
	public String getProfit_dt() {
		return profit_dt;
	}
	public void setProfit_dt(String profit_dt) {
		this.profit_dt = profit_dt;
	}
	public int getProfit_num() {
		return profit_num;
	}
	public void setProfit_num(int profit_num) {
		this.profit_num = profit_num;
	}
	public BigDecimal getTrans_at() {
		return trans_at;
	}
	public void setTrans_at(BigDecimal trans_at) {
		this.trans_at = trans_at;
	}
	public BigDecimal getProfit_at() {
		return profit_at;
	}
	public void setProfit_at(BigDecimal profit_at) {
		this.profit_at = profit_at;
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
