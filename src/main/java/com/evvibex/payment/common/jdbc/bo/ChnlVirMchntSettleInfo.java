/*
 * Carries a settlement summary for one merchant code on a channel and date: the transaction count,
 * the transaction, settled and fee amounts, a file path and a state. Unlike AgentAccCheckFile, it
 * has no defaulting constructor, so the BigDecimal fields stay null until set and arithmetic on
 * them needs a check first, while trans_num starts at 0. With no toString override, printing it
 * shows only the class name and hash code.
 */
package com.evvibex.payment.common.jdbc.bo;

import java.io.Serializable;
import java.math.BigDecimal;

public class ChnlVirMchntSettleInfo implements Serializable {

	private static final long serialVersionUID = -3601203100037651288L;

	private String chnl_id;
	private String mchnt_cd;
	private String settle_dt;
	private int trans_num;
	private BigDecimal trans_at;
	private BigDecimal settle_at;
	private BigDecimal fee_at;
	private String file_path;
	private String state;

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

	public String getSettle_dt() {
		return settle_dt;
	}

	public void setSettle_dt(String settle_dt) {
		this.settle_dt = settle_dt;
	}

	public int getTrans_num() {
		return trans_num;
	}

	public void setTrans_num(int trans_num) {
		this.trans_num = trans_num;
	}

	public BigDecimal getTrans_at() {
		return trans_at;
	}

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

}
