/*
 * Holds one merchant record as eleven string fields, each with a getter and a setter. Its
 * mchnt_cd, agent_cd, trans_type and trade_type have the same names as fields in ChnlMerInfo,
 * ChnlInfo, AgentProfitPolicy and the account classes, so records are matched against those by
 * equal strings. There is no constructor beyond the default, so every field is null until a setter
 * runs, and toString prints all eleven in declaration order.
 */
package com.evvibex.payment.common.jdbc.bo;

import java.io.Serializable;

public class MchntInfo implements Serializable {

	private static final long serialVersionUID = -6251108955585534952L;

	private String mchnt_cd;
	private String ins_cd;
	private String mchnt_cn_nm;
	private String mchnt_cn_abbr;
	private String st_cd;
	private String share_cert_mchnt_cd;
	private String trust_domain;
	private String trans_type;
	private String pay_type;
	private String agent_cd;
	private String trade_type;

	public String getMchnt_cd() {
		return mchnt_cd;
	}

	public void setMchnt_cd(String mchnt_cd) {
		this.mchnt_cd = mchnt_cd;
	}

	public String getIns_cd() {
		return ins_cd;
	}

	public void setIns_cd(String ins_cd) {
		this.ins_cd = ins_cd;
	}

	public String getMchnt_cn_nm() {
		return mchnt_cn_nm;
	}

	public void setMchnt_cn_nm(String mchnt_cn_nm) {
		this.mchnt_cn_nm = mchnt_cn_nm;
	}

	public String getMchnt_cn_abbr() {
		return mchnt_cn_abbr;
	}

	public void setMchnt_cn_abbr(String mchnt_cn_abbr) {
		this.mchnt_cn_abbr = mchnt_cn_abbr;
	}

	public String getSt_cd() {
		return st_cd;
	}

	public void setSt_cd(String st_cd) {
		this.st_cd = st_cd;
	}

	public String getShare_cert_mchnt_cd() {
		return share_cert_mchnt_cd;
	}

	public void setShare_cert_mchnt_cd(String share_cert_mchnt_cd) {
		this.share_cert_mchnt_cd = share_cert_mchnt_cd;
	}

	public String getTrust_domain() {
		return trust_domain;
	}

	public void setTrust_domain(String trust_domain) {
		this.trust_domain = trust_domain;
	}

	/**
	 * trans_type and trade_type are separate fields: ChnlInfo carries trans_type, while
	 * ChnlMerInfo and AgentProfitPolicy carry trade_type, so match on the one the other class
	 * holds.
	 */
	public String getTrans_type() {
		return trans_type;
	}

	public void setTrans_type(String trans_type) {
		this.trans_type = trans_type;
	}

	public String getPay_type() {
		return pay_type;
	}

	public void setPay_type(String pay_type) {
		this.pay_type = pay_type;
	}

	public String getAgent_cd() {
		return agent_cd;
	}

	public void setAgent_cd(String agent_cd) {
		this.agent_cd = agent_cd;
	}

	public String getTrade_type() {
		return trade_type;
	}

	public void setTrade_type(String trade_type) {
		this.trade_type = trade_type;
	}

	/**
	 * A null field prints as the text null, so the string cannot tell an unset field from one set
	 * to that word.
	 */
	@Override
	public String toString() {
		return "MchntInfo [mchnt_cd=" + mchnt_cd + ", ins_cd=" + ins_cd + ", mchnt_cn_nm=" + mchnt_cn_nm
				+ ", mchnt_cn_abbr=" + mchnt_cn_abbr + ", st_cd=" + st_cd + ", share_cert_mchnt_cd="
				+ share_cert_mchnt_cd + ", trust_domain=" + trust_domain + ", trans_type=" + trans_type + ", pay_type="
				+ pay_type + ", agent_cd=" + agent_cd + ", trade_type=" + trade_type + "]";
	}
}
