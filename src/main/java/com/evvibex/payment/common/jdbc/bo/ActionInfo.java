/*
 * Holds one action record: an id, the name of an implementing class, a configuration string and a
 * description, all plain strings. Because it extends Bo, its string form is the JSON produced by
 * JsonUtil rather than a hand-written field list.
 */
package com.evvibex.payment.common.jdbc.bo;

import java.io.Serializable;

public class ActionInfo extends Bo implements Serializable {
	
	private static final long serialVersionUID = 2863702776101225425L;
	
	private String actionId;	// 动作号
	private String implClassName;	// 执行类名
	private String conf;	// 执行配置
	private String memo;	// 描述
	
	/**
	 * Leaves every field null, so callers must set them before reading any.
	 */
	public ActionInfo() {
		
	}
	
	public ActionInfo(String actionId, String implClassName, String conf, String memo) {
		super();
		this.actionId = actionId;
		this.implClassName = implClassName;
		this.conf = conf;
		this.memo = memo;
	}

	public String getActionId() {
		return actionId;
	}

	public void setActionId(String actionId) {
		this.actionId = actionId;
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
