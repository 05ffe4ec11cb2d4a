/*
 * Describes one payment channel, with its trade type, fee level, state and limits, all held as
 * text, and orders channels by fee level so that lower levels sort first.
 */
package com.evvibex.payment.common.jdbc.bo;

import java.io.Serializable;

// 渠道信息表 chnl_info
public class ChnlInfo implements Serializable, Comparable<ChnlInfo> {

	private static final long serialVersionUID = -6060008055763985473L;

	private String chnl_id; // 渠道号
	private String chnl_desc; // 渠道描述
	private String trans_type; // 渠道交易类型
	private String fee_level; // 收费等级（小额、中、大，数字表示：1、2、3）
	private String state; // 渠道状态
	private String trans_limit; // 累计交易额控制
	private String day_trans_limit; // 日交易笔数控制

	public String getChnl_id() {
		return chnl_id;
	}

	public void setChnl_id(String chnl_id) {
		this.chnl_id = chnl_id;
	}

	public String getChnl_desc() {
		return chnl_desc;
	}

	public void setChnl_desc(String chnl_desc) {
		this.chnl_desc = chnl_desc;
	}

	public String getTrans_type() {
		return trans_type;
	}

	public void setTrans_type(String trans_type) {
		this.trans_type = trans_type;
	}

	public String getFee_level() {
		return fee_level;
	}

	public void setFee_level(String fee_level) {
		this.fee_level = fee_level;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getTrans_limit() {
		return trans_limit;
	}

	public void setTrans_limit(String trans_limit) {
		this.trans_limit = trans_limit;
	}

	public String getDay_trans_limit() {
		return day_trans_limit;
	}

	public void setDay_trans_limit(String day_trans_limit) {
		this.day_trans_limit = day_trans_limit;
	}

	@Override
	public String toString() {
		return "ChnlInfo [chnl_id=" + chnl_id + ", chnl_desc=" + chnl_desc + ", trans_type=" + trans_type
				+ ", fee_level=" + fee_level + ", state=" + state + ", trans_limit=" + trans_limit
				+ ", day_trans_limit=" + day_trans_limit + "]";
	}

	/**
	 * Parses fee_level as an int on both sides: a level-1 channel compared with a level-3 one
	 * returns -1, so Collections.sort puts it first, and equal levels return 0 and keep their list
	 * order in that stable sort. A null or non-numeric fee_level on either side throws
	 * NumberFormatException. equals is not overridden, so two channels at the same level compare
	 * as 0 without being equal, and a TreeSet keeps only one of them.
	 */
	@Override
	public int compareTo(ChnlInfo chnlInfo) {
		int thatFeeLevel = Integer.parseInt(chnlInfo.getFee_level());
		int thisFeeLevel = Integer.parseInt(this.getFee_level());
		if (thisFeeLevel < thatFeeLevel) {
			return -1;
		} else if (thisFeeLevel == thatFeeLevel) {
			return 0;
		} else {
			return 1;
		}
	}
}
