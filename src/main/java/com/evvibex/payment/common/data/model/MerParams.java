package com.evvibex.payment.common.data.model;

/**
 * One row of mer_params; orderSeq sorts the parameters within a catalog.
 */
public class MerParams extends MerParamsKey {
	private static final long serialVersionUID = 1L;

	private String paramValue;

	/**
	 * Integer, so null is possible; rows with null or equal values have no defined order from this
	 * field.
	 */
	private Integer orderSeq;

	public String getParamValue() {
		return paramValue;
	}

	public void setParamValue(String paramValue) {
		this.paramValue = paramValue;
	}

	public Integer getOrderSeq() {
		return orderSeq;
	}

	public void setOrderSeq(Integer orderSeq) {
		this.orderSeq = orderSeq;
	}
}
