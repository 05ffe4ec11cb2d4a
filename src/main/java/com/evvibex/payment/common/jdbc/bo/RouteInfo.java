/*
 * Holds one routing row: a merchant code, a transaction code, a pay type, a terminal-serial
 * pattern kept as text and a channel id string. toString lists all five.
 */
package com.evvibex.payment.common.jdbc.bo;

import java.io.Serializable;

public class RouteInfo implements Serializable {
	private static final long serialVersionUID = -110379211488500138L;
	private String mchnt_cd;
	private String int_trans_cd;
	private String pay_type;
	private String term_sn_regex;
	private String chnl_ids;
	public String getMchnt_cd() {
		return mchnt_cd;
	}
	public void setMchnt_cd(String mchnt_cd) {
		this.mchnt_cd = mchnt_cd;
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
	/**
	 * Returned exactly as stored. Nothing in this class compiles or checks the pattern, so an
	 * invalid expression is stored without error.
	 */
	public String getTerm_sn_regex() {
		return term_sn_regex;
	}
	public void setTerm_sn_regex(String term_sn_regex) {
		this.term_sn_regex = term_sn_regex;
	}
	/**
	 * Holds all channel ids in one string, and this class never splits it.
	 */
	public String getChnl_ids() {
		return chnl_ids;
	}
	public void setChnl_ids(String chnl_ids) {
		this.chnl_ids = chnl_ids;
	}
	@Override
	public String toString() {
		return "RouteInfo [mchnt_cd=" + mchnt_cd + ", int_trans_cd="
				+ int_trans_cd + ", pay_type=" + pay_type + ", term_sn_regex="
				+ term_sn_regex + ", chnl_ids=" + chnl_ids + "]";
	}
	
	
}
