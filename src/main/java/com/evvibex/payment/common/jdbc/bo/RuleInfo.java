/*
 * Serializable bean for one rule: category, id, order, check type, threshold, timeout, action id
 * with its parameter, and a description, all through plain getters and setters.
 */
package com.evvibex.payment.common.jdbc.bo;

import java.io.Serializable;

/**
 * 风控规则
 */
public class RuleInfo extends Bo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String category;	// 类别
	private String ruleId;	// 规则号
	/**
	 * The int fields start at 0 while the String fields start at null, so an unset order,
	 * threshold or timeout reads as 0 rather than as missing.
	 */
	private int order;	// 顺序
	private String checkType;	// 检查类型
	private int threshold;	// 阈值
	private int timeout;	// 超时
	private String actionId;	// 动作号
	/**
	 * Kept as raw text; nothing here parses it.
	 */
	private String actionParam;	// 动作参数
	private String memo;	// 描述

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getRuleId() {
		return ruleId;
	}

	public void setRuleId(String ruleId) {
		this.ruleId = ruleId;
	}

	/**
	 * This class does not break ties on order, so any sort must choose its own second key.
	 */
	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public String getCheckType() {
		return checkType;
	}

	public void setCheckType(String checkType) {
		this.checkType = checkType;
	}

	public int getThreshold() {
		return threshold;
	}

	public void setThreshold(int threshold) {
		this.threshold = threshold;
	}

	public int getTimeout() {
		return timeout;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public String getActionId() {
		return actionId;
	}

	public void setActionId(String actionId) {
		this.actionId = actionId;
	}

	public String getActionParam() {
		return actionParam;
	}

	public void setActionParam(String actionParam) {
		this.actionParam = actionParam;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}
}
