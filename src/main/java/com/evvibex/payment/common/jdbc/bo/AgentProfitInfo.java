/*
 * Describes where a partner's profit is paid: the receiving bank account's region code and text,
 * bank name and code, account number and name, plus the payout cycle. There is no constructor
 * beyond the default, so every field starts null until a setter runs.
 */
package com.evvibex.payment.common.jdbc.bo;

import java.io.Serializable;

//合作商利润收款账户信息
public class AgentProfitInfo implements Serializable {

	/**
	 * Changing this value makes instances serialized earlier fail to deserialize; sharing the
	 * number with other classes in this package has no effect, because the check is made per
	 * class.
	 */
	private static final long serialVersionUID = -7570189046420412435L;

	private String agent_cd;// 合作商码
	private String account_area_code;// 账户所属区域代号
	private String account_area_info;// 账户所属区域描述
	private String account_bank_name;// 收款账户银行名称
	private String account_bank_code;// 账户银行行号
	private String account_no;// 收款账户账号
	private String profit_period;// 利润发放周期
	private String account_name;// 收款账户名称

	public String getAgent_cd() {
		return agent_cd;
	}

	public void setAgent_cd(String agent_cd) {
		this.agent_cd = agent_cd;
	}

	public String getAccount_area_code() {
		return account_area_code;
	}

	public void setAccount_area_code(String account_area_code) {
		this.account_area_code = account_area_code;
	}

	public String getAccount_area_info() {
		return account_area_info;
	}

	public void setAccount_area_info(String account_area_info) {
		this.account_area_info = account_area_info;
	}

	public String getAccount_bank_name() {
		return account_bank_name;
	}

	public void setAccount_bank_name(String account_bank_name) {
		this.account_bank_name = account_bank_name;
	}

	public String getAccount_bank_code() {
		return account_bank_code;
	}

	public void setAccount_bank_code(String account_bank_code) {
		this.account_bank_code = account_bank_code;
	}

	public String getAccount_no() {
		return account_no;
	}

	public void setAccount_no(String account_no) {
		this.account_no = account_no;
	}

	public String getProfit_period() {
		return profit_period;
	}

	public void setProfit_period(String profit_period) {
		this.profit_period = profit_period;
	}

	public String getAccount_name() {
		return account_name;
	}

	public void setAccount_name(String account_name) {
		this.account_name = account_name;
	}

	/**
	 * Output begins with the text ProfitPolicy, followed by each field in declaration order; a
	 * null field prints as the text null.
	 */
	@Override
	public String toString() {
		return "ProfitPolicy [agent_cd=" + agent_cd + ", account_area_code=" + account_area_code
				+ ", account_area_info=" + account_area_info + ", account_bank_name=" + account_bank_name
				+ ", account_bank_code=" + account_bank_code + ", account_no=" + account_no + ", profit_period="
				+ profit_period + ", account_name=" + account_name + "]";
	}

}
