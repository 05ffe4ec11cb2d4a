package com.evvibex.payment.common.data.model;

import java.io.Serializable;

/**
 * Key of risk_list_mass_item, the large risk lists (groups 900 and up, e.g. 911 IP black
 * list); item "ALL" stands for every item of the group.
 */
public class RiskListMassItemKey implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Groups of 900 and up belong here; below 900 the same kind of entry goes to
	 * risk_item_info_for_mer.
	 */
	private Integer groupId;

	private String chnlId;

	private String mchntCd;

	/**
	 * "ALL" has a meaning of its own, so it cannot double as an ordinary item value.
	 */
	private String item;

	public Integer getGroupId() {
		return groupId;
	}

	public void setGroupId(Integer groupId) {
		this.groupId = groupId;
	}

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

	public String getItem() {
		return item;
	}

	public void setItem(String item) {
		this.item = item;
	}
}
