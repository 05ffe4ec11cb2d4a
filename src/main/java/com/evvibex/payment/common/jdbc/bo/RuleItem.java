/*
 * Describes one item of a rule: its own id, the id of the rule it belongs to, an int order, an
 * implementation class name, a configuration string and a memo.
 */
package com.evvibex.payment.common.jdbc.bo;

import java.io.Serializable;

public class RuleItem  extends Bo implements Serializable {
	private static final long serialVersionUID = -5307867193693584222L;
	private	String itemId;
	private	String ruleId;
	/**
	 * A primitive int, so an item built with the empty constructor has order 0 rather than null.
	 */
	private	int	order;
	private	String	implClassName;
	private	String	conf;
	private	String	memo;
	
	public RuleItem(){};
	
	/**
	 * Copies all six arguments without checks, after this() runs the empty no-arg constructor.
	 */
	public RuleItem(String itemId,
			String ruleId,
			int	order,
			String implClassName,
			String conf,
			String memo){
		this();
		this.itemId = itemId;
		this.ruleId = ruleId;
		this.order = order;
		this.implClassName = implClassName;
		this.conf = conf;
		this.memo = memo;
	}

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public String getRuleId() {
		return ruleId;
	}

	public void setRuleId(String ruleId) {
		this.ruleId = ruleId;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public String getImplClassName() {
		return implClassName;
	}

	public void setImplClassName(String implClassName) {
		this.implClassName = implClassName;
	}

	public String getConf() {
		return conf;
	}

	public void setConf(String conf) {
		this.conf = conf;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}
}
