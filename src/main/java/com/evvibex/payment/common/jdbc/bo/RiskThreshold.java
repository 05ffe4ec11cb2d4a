/*
 * Carries one threshold rule: its numeric id, type, period and limit, plus the values it matches
 * on and a result string. The match values are account number, user, transaction code, pay type,
 * phone, merchant, IP and terminal serial. The numbers start at 0 and the strings at null, and
 * toString prints every field.
 */
package com.evvibex.payment.common.jdbc.bo;

import java.io.Serializable;

public class RiskThreshold implements Serializable {
	private static final long serialVersionUID = -6744179688703956844L;
	private int rule_id;
	private String rule_tp;
	private int period;
	private String pri_acct_no;
	private String user_id;
	private String int_trans_cd;
	private String pay_type;
	private String phone_no;
	private String mchnt_cd;
	private String ip;
	private String terminalSn;
	private String result;
	/**
	 * Declared as a long, so limits above Integer.MAX_VALUE (2147483647) fit, while rule_id and
	 * period stay int.
	 */
	private long threhold;
	public int getRule_id() {
		return rule_id;
	}
	public void setRule_id(int rule_id) {
		this.rule_id = rule_id;
	}
	public String getRule_tp() {
		return rule_tp;
	}
	public void setRule_tp(String rule_tp) {
		this.rule_tp = rule_tp;
	}
	public int getPeriod() {
		return period;
	}
	public void setPeriod(int period) {
		this.period = period;
	}
	public String getPri_acct_no() {
		return pri_acct_no;
	}
	public void setPri_acct_no(String pri_acct_no) {
		this.pri_acct_no = pri_acct_no;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getInt_trans_cd() {
		return int_trans_cd;
	}
	public void setInt_trans_cd(String int_trans_cd) {
		this.int_trans_cd = int_trans_cd;
	}
	public String getPay_type() {
		return pay_type;
	}
	public void setPay_type(String pay_type) {
		this.pay_type = pay_type;
	}
	public String getPhone_no() {
		return phone_no;
	}
	public void setPhone_no(String phone_no) {
		this.phone_no = phone_no;
	}
	public String getMchnt_cd() {
		return mchnt_cd;
	}
	public void setMchnt_cd(String mchnt_cd) {
		this.mchnt_cd = mchnt_cd;
	}
	public String getIp() {
		return ip;
	}
	public void setIp(String ip) {
		this.ip = ip;
	}
	public String getTerminalSn() {
		return terminalSn;
	}
	public void setTerminalSn(String terminalSn) {
		this.terminalSn = terminalSn;
	}
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public long getThrehold() {
		return threhold;
	}
	public void setThrehold(long threhold) {
		this.threhold = threhold;
	}
	/**
	 * Prints every field in declaration order, and unset strings print as null. For example,
	 * rule_id 3 and threhold 500 with nothing else set give "RiskThreshold [rule_id=3,
	 * rule_tp=null, period=0, ... threhold=500]".
	 */
	@Override
	public String toString() {
		return "RiskThreshold [rule_id=" + rule_id + ", rule_tp=" + rule_tp
				+ ", period=" + period + ", pri_acct_no=" + pri_acct_no
				+ ", user_id=" + user_id + ", int_trans_cd=" + int_trans_cd
				+ ", pay_type=" + pay_type + ", phone_no=" + phone_no
				+ ", mchnt_cd=" + mchnt_cd + ", ip=" + ip + ", terminalSn="
				+ terminalSn + ", result=" + result + ", threhold=" + threhold
				+ "]";
	}
	
	
}
