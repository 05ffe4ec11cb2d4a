/*
 * Serializable carrier of string data, string params and optional plain text, passed between
 * handlers. Both maps are created by their getters when null, while hasData and hasParams check
 * the fields directly, so they create nothing.
 */
package com.evvibex.payment.service.api;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 上下文
 */
public class CommonContext implements Serializable {

	private static final long serialVersionUID = -8604225666574800338L;

	/** data存储，KEY= variableName VALUE= variableValue */
	private Map<String, String> data;

	/** 存放参数，KEY= variableName VALUE= variableValue */
	private Map<String, String> params;

	/** text存储，纯文本数据 */
	private String textData;

	public CommonContext() {
		super();
	}

	/**
	 * The given maps are stored as they are, so the caller and this context share them.
	 */
	public CommonContext(Map<String, String> data, Map<String, String> params) {
		this();
		this.data = data;
		this.params = params;
	}

	public Map<String, String> getData() {
		if (data == null) {
			this.data = createDefaultMap();
		}
		return data;
	}

	public void setData(Map<String, String> data) {
		this.data = data;
	}

	public Map<String, String> getParams() {
		if (params == null) {
			this.params = createDefaultMap();
		}
		return params;
	}

	/**
	 * Override to change the map type that the getters create for null fields.
	 */
	protected Map<String, String> createDefaultMap() {
		return new HashMap<String, String>();
	}

	public void setParams(Map<String, String> params) {
		this.params = params;
	}

	@Override
	public String toString() {
		// Calling the getters here creates empty maps for null fields as a side effect.
		return String.format("[TextData] %s; [Data] %s; [Params] %s;", this.getTextData(), this.getData(), this.getParams());
	}
	
	public boolean hasData() {
		return data != null && data.size() > 0;
	}
	
	public boolean hasParams() {
		return params != null && params.size() > 0;
	}
	
	public String getTextData() {
		return textData;
	}

	public void setTextData(String textData) {
		this.textData = textData;
	}

	@Override
	public CommonContext clone() {
		CommonContext ctx = new CommonContext (new HashMap<String, String>(), new HashMap<String, String>());
		if (hasParams()) {
			ctx.getParams().putAll(getParams());
		}
		if (hasData()) {
			ctx.getData().putAll(getData());
		}
		
		return ctx;
	}
}
