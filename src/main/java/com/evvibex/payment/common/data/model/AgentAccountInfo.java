package com.evvibex.payment.common.data.model;

import java.io.Serializable;

/**
 * One agent account; weight is its share when AgentAccountInfoList picks among several.
 */
public class AgentAccountInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Boxed, so a row without a weight gives null here rather than 0.
	 */
	private Integer weight;

	public Integer getWeight() {
		return weight;
	}

	public void setWeight(Integer weight) {
		this.weight = weight;
	}
}
