/*
 * Serializable holder of a group id and its status, both settable and both nullable.
 */
package com.evvibex.payment.common.data.model;

import java.io.Serializable;

/**
 * A risk list group (risk_list_group); status "1" = in force.
 */
public class RiskListGroup implements Serializable {
	private static final long serialVersionUID = 1L;

	private Integer groupId;

	/**
	 * Held as a String, so test with "1".equals(status), which gives false rather than failing
	 * when status is null.
	 */
	private String status;

	public Integer getGroupId() {
		return groupId;
	}

	public void setGroupId(Integer groupId) {
		this.groupId = groupId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
