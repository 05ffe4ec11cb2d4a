/*
 * Holds one parameter entry as five strings: a channel, a merchant code, a catalog, a parameter id
 * and its value. Callers fill it through the full constructor or through the setters.
 */
package com.evvibex.payment.common.jdbc.bo;

import java.io.Serializable;

public class MerParamInfo implements Serializable {
	/**
	 * A fixed serialVersionUID keeps instances that were serialized earlier readable after
	 * compatible field changes. Changing this value makes those stored instances fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -8362577936555251719L;

	private String channel;
	private String mchntCode;
	private String catalog;
	private String paramId;
	private String paramValue;
	
	public MerParamInfo(){}
	
	/**
	 * Stores the five arguments exactly as given with no checks, so null or empty values pass
	 * straight through. this() runs the empty constructor first, which sets nothing.
	 */
	public MerParamInfo(String channel,String mchntCode,String catalog,String paramId,String paramValue){
		this();
		this.channel = channel;
		this.mchntCode = mchntCode;
		this.catalog = catalog;
		this.paramId = paramId;
		this.paramValue = paramValue;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getMchntCode() {
		return mchntCode;
	}

	public void setMchntCode(String mchntCode) {
		this.mchntCode = mchntCode;
	}

	public String getCatalog() {
		return catalog;
	}

	public void setCatalog(String catalog) {
		this.catalog = catalog;
	}

	public String getParamId() {
		return paramId;
	}

	public void setParamId(String paramId) {
		this.paramId = paramId;
	}

	public String getParamValue() {
		return paramValue;
	}

	public void setParamValue(String paramValue) {
		this.paramValue = paramValue;
	}

}
