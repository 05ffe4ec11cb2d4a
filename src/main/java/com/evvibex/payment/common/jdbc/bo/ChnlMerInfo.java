/*
 * Links a channel to a merchant code for one trade type, with a daily limit, a terminal id and a
 * virtual flag, all kept as strings. No constructor sets them, so every field is null until
 * assigned, and toString prints them in declaration order, showing null as the text null.
 */
package com.evvibex.payment.common.jdbc.bo;

import java.io.Serializable;

public class ChnlMerInfo implements Serializable {

	private static final long serialVersionUID = -3223346043235888602L;

	private String chnl_id;
	private String mchnt_cd;
	private String trade_type;
	/**
	 * The limit is text, so a caller must parse it before comparing amounts; "100" and "100.00"
	 * are different strings.
	 */
	private String daily_limit;
	private String term_id;
	private String virtual_flag;

	public String getChnl_id() {
		return chnl_id;
	}

	public void setChnl_id(String chnl_id) {
		this.chnl_id = chnl_id;
	}

	public String getMchnt_cd() {
		return mchnt_cd;
	}

	public void setMchnt_cd(String mchnt_cd) {
		this.mchnt_cd = mchnt_cd;
	}

	public String getTrade_type() {
		return trade_type;
	}

	public void setTrade_type(String trade_type) {
		this.trade_type = trade_type;
	}

	public String getDaily_limit() {
		return daily_limit;
	}

	public void setDaily_limit(String daily_limit) {
		this.daily_limit = daily_limit;
	}

	public String getTerm_id() {
		return term_id;
	}

	public void setTerm_id(String term_id) {
		this.term_id = term_id;
	}

	public String getVirtual_flag() {
		return virtual_flag;
	}

	public void setVirtual_flag(String virtual_flag) {
		this.virtual_flag = virtual_flag;
	}

	@Override
	public String toString() {
		return "ChnlMerInfo [chnl_id=" + chnl_id + ", mchnt_cd=" + mchnt_cd + ", trade_type=" + trade_type
				+ ", daily_limit=" + daily_limit + ", term_id=" + term_id + ", virtual_flag=" + virtual_flag + "]";
	}
}
