/*
 * Holds the string key parts chnlId, mchntCd, paramCat and paramId, set by setters or by the
 * four-argument constructor in that order. Because all four are Strings, swapped arguments compile
 * and build a different key. With no equals or hashCode, keys with the same parts are distinct in
 * hash maps.
 */
package com.evvibex.payment.common.data.model;

import java.io.Serializable;

/**
 * Key of mer_params: one parameter of a merchant under a channel and a catalog.
 */
public class MerParamsKey implements Serializable {
	private static final long serialVersionUID = 1L;

	private String chnlId;

	private String mchntCd;

	private String paramCat;

	private String paramId;

	public MerParamsKey() {
	}

	public MerParamsKey(String chnlId, String mchntCd, String paramCat, String paramId) {
		this.chnlId = chnlId;
		this.mchntCd = mchntCd;
		this.paramCat = paramCat;
		this.paramId = paramId;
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

	public String getParamCat() {
		return paramCat;
	}

	public void setParamCat(String paramCat) {
		this.paramCat = paramCat;
	}

	public String getParamId() {
		return paramId;
	}

	public void setParamId(String paramId) {
		this.paramId = paramId;
	}
}
