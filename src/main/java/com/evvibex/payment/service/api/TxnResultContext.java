/*
 * Describes a transaction's outcome: an interaction mode that defaults to None, plus result and
 * parameter string maps that are created on first access. The page return URL and the notify URL
 * are kept in the params map under "pageReturnUrl" and "notifyUrl".
 */
package com.evvibex.payment.service.api;

import com.evvibex.payment.common.enums.InteractiveMode;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 交易结果通用表示.
 */
public class TxnResultContext implements Serializable {
	private static final long serialVersionUID = 8363659792140595201L;
	
	/**
	 * 交易交互模式: 需要与渠道交互 {@link InteractiveMode}
	 */
	private InteractiveMode interactiveMode = InteractiveMode.None;
	
	private Map<String, String> result;
	private Map<String, String> params;
	
	public Map<String, String> getParams() {
		// Created on demand, so callers never receive null, even after setParams(null).
		if (params == null) params = new HashMap<String, String>();
		return params;
	}
	public void setParams(Map<String, String> params) {
		this.params = params;
	}
	public Map<String, String> getResult() {
		if (result == null) result = new HashMap<String, String>();
		return result;
	}
	public void setResult(Map<String, String> result) {
		this.result = result;
	}
	
	public void setPageRetureUrl(String url) {
		// Stored inside params, so a later setParams call discards this value.
		getParams().put("pageReturnUrl", url);
	}
	public String getPageRetureUrl() {
		return getParams().get("pageReturnUrl");
	}
	
	public void setNotifyUrl(String url) {
		getParams().put("notifyUrl", url);
	}
	public String getNotifyUrl() {
		return getParams().get("notifyUrl");
	}
	
	public InteractiveMode getInteractiveMode() {
		return interactiveMode;
	}
	public void setInteractiveMode(InteractiveMode interactiveMode) {
		this.interactiveMode = interactiveMode;
	}
	
	@Override
	public String toString() {
		// Reads the fields directly, so maps that were never accessed print as null.
		return String.format("interactiveMode: %s, result: %s, params: %s", interactiveMode, result, params);
	}
}
