package com.evvibex.payment.common.data.model;

import java.io.Serializable;

/**
 * One item of a merchant's risk list (risk_item_info_for_mer, groups below 900); item "ALL"
 * stands for every item of the group.
 */
public class RiskItemInfoForMer implements Serializable {
	/**
	 * Fixed at 1 so serialized forms keep matching as fields change.
	 */
	private static final long serialVersionUID = 1L;

	private String chnlId;

	private String mchntCd;

	/**
	 * Below 900 here; groups of 900 and up are kept in risk_list_mass_item.
	 */
	private Integer groupId;

	/**
	 * Lookups should also match "ALL", or group-wide entries are missed.
	 */
	private String item;

	public String getChnlId() {
		return chnlId;
	}

	public void setChnlId(String chnlId) {
		this.chnlId = chnlId;
	}

	public String getMchntCd() {
		return mchntCd;
	}

	public void setMchntCd(String mchntCd) {
		this.mchntCd = mchntCd;
	}

	public Integer getGroupId() {
		return groupId;
	}

	public void setGroupId(Integer groupId) {
		this.groupId = groupId;
	}

	public String getItem() {
		return item;
	}

	public void setItem(String item) {
		this.item = item;
	}
}
