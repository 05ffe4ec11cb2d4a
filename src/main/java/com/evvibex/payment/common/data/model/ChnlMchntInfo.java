/*
 * Adds a description string to the channel and channel merchant code pair inherited from
 * ChnlMchntInfoKey, with a plain getter and setter.
 */
package com.evvibex.payment.common.data.model;

import java.io.Serializable;

/**
 * One row of chnl_mchnt_info.
 */
public class ChnlMchntInfo extends ChnlMchntInfoKey implements Serializable {
	private static final long serialVersionUID = 1L;

	private String chnlMchntDesc;

	public String getChnlMchntDesc() {
		return chnlMchntDesc;
	}

	public void setChnlMchntDesc(String chnlMchntDesc) {
		this.chnlMchntDesc = chnlMchntDesc;
	}
}
