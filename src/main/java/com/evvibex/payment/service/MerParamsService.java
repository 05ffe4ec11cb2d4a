/*
 * Lookup of merchant parameters by merchant ID, category and name. Values come back as single
 * strings or lists with string defaults, or as a per-merchant map of MerParamInfo.
 */
package com.evvibex.payment.service;

import com.evvibex.payment.common.jdbc.bo.MerParamInfo;

import java.util.List;
import java.util.Map;

public interface MerParamsService {

	public String getParam(String merId,String category,String paramName,String defaultVal);

	/**
	 * Adds a forceLog flag to the getParam arguments.
	 */
	public String getParamWithErrorControl(String merId,String category,String paramName,String defaultVal,boolean forceLog);
	
	/**
	 * Takes two defaults, defaultVal and realDefault.
	 */
	public String getParamWithDefaultVal(String merId,String category,String paramName,String defaultVal,String realDefault);
	
	public List<String> getListParam(String merId,String category,String paramName,String defaultVal);

	public Map<String, MerParamInfo> getCatParams(String merId);
}
