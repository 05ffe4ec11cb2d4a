/*
 * Records one profit payout to a partner: the receiving account's number, name, region, bank name
 * and code, the date and cycle the payout belongs to, the transaction count and amount, the profit
 * amount, a detail-file path, the payout state, the last operator and an error note. The no-arg
 * constructor sets all fifteen fields to an empty string or zero, so a new log holds the state ""
 * rather than any listed status code until setState is called. toString lists every field by hand
 * in declaration order.
 */
package com.evvibex.payment.common.jdbc.bo;

import java.io.Serializable;
import java.math.BigDecimal;

//利润信息发放记录表 procassg_profit_log
public class AgentProfitLog implements Serializable {

	private static final long serialVersionUID = 4924152555736675963L;

	private String agent_cd;// 合作商代码
	private String profit_account;// 利润发放账号
	private String profit_account_name;// 利润发放账户名
	private String profit_account_area_info;// 利润账户所属区域信息
	private String profit_account_bank_name;// 利润发放账户银行名
	private String profit_account_bank_code;// 利润发放账户银行行号
	private String profit_dt;// 利润发放日期（利润规则所属日期）
	/**
	 * The cycle is stored as plain text; nothing in this class checks for D or M, so any string
	 * passed to the setter is kept as given.
	 */
	private String profit_period;// 利润结算周期类型D-日，M-月
	private int trans_num;// 交易笔数
	private BigDecimal trans_at;// 交易金额
	private BigDecimal profit_at;// 利润金额
	private String file_path;// 分润详情文件路径
	/**
	 * The state is a String, so test codes with equals("2") and the like rather than numerically;
	 * the constructor's default "" matches none of the listed codes.
	 */
	private String state;// 发放状态 0-待发放 1-发放中 2-发放成功 5-发放失败
	private String last_oper_id;// 最后修改操作员
	private String comment;// 备注(文件处理错误描述)

	public AgentProfitLog() {
		agent_cd = "";
		profit_account = "";
		profit_account_name = "";
		profit_account_area_info = "";
		profit_account_bank_name = "";
		profit_account_bank_code = "";
		profit_dt = "";
		profit_period = "";
		trans_num = 0;
		// Both amounts start as BigDecimal zero at scale 0, so totals can be built with add()
		// without a null check; use compareTo, not equals, to test them against values such as
		// 0.00.
		trans_at = new BigDecimal(0);
		profit_at = new BigDecimal(0);
		file_path = "";
		state = "";
		last_oper_id = "";
		comment = "";
	}

	public String getAgent_cd() {
		return agent_cd;
	}

	public void setAgent_cd(String agent_cd) {
		this.agent_cd = agent_cd;
	}

	public String getProfit_account() {
		return profit_account;
	}

	public void setProfit_account(String profit_account) {
		this.profit_account = profit_account;
	}

	public String getProfit_account_name() {
		return profit_account_name;
	}

	public void setProfit_account_name(String profit_account_name) {
		this.profit_account_name = profit_account_name;
	}

	public String getProfit_account_area_info() {
		return profit_account_area_info;
	}

	public void setProfit_account_area_info(String profit_account_area_info) {
		this.profit_account_area_info = profit_account_area_info;
	}

	public String getProfit_account_bank_name() {
		return profit_account_bank_name;
	}

	public void setProfit_account_bank_name(String profit_account_bank_name) {
		this.profit_account_bank_name = profit_account_bank_name;
	}

	public String getProfit_account_bank_code() {
		return profit_account_bank_code;
	}

	public void setProfit_account_bank_code(String profit_account_bank_code) {
		this.profit_account_bank_code = profit_account_bank_code;
	}

	public String getProfit_dt() {
		return profit_dt;
	}

	public void setProfit_dt(String profit_dt) {
		this.profit_dt = profit_dt;
	}

	public String getProfit_period() {
		return profit_period;
	}

	public void setProfit_period(String profit_period) {
		this.profit_period = profit_period;
	}

	public int getTrans_num() {
		return trans_num;
	}

	public void setTrans_num(int trans_num) {
		this.trans_num = trans_num;
	}

	public BigDecimal getTrans_at() {
		return trans_at;
	}

	public void setTrans_at(BigDecimal trans_at) {
		this.trans_at = trans_at;
	}

	public BigDecimal getProfit_at() {
		return profit_at;
	}

	public void setProfit_at(BigDecimal profit_at) {
		this.profit_at = profit_at;
	}

	public String getFile_path() {
		return file_path;
	}

	public void setFile_path(String file_path) {
		this.file_path = file_path;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getLast_oper_id() {
		return last_oper_id;
	}

	public void setLast_oper_id(String last_oper_id) {
		this.last_oper_id = last_oper_id;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	/**
	 * A field added to the class must also be added here by hand, or it will be missing from the
	 * string.
	 */
	@Override
	public String toString() {
		return "AgentProfitLog [agent_cd=" + agent_cd + ", profit_account=" + profit_account + ", profit_account_name="
				+ profit_account_name + ", profit_account_area_info=" + profit_account_area_info
				+ ", profit_account_bank_name=" + profit_account_bank_name + ", profit_account_bank_code="
				+ profit_account_bank_code + ", profit_dt=" + profit_dt + ", profit_period=" + profit_period
				+ ", trans_num=" + trans_num + ", trans_at=" + trans_at + ", profit_at=" + profit_at + ", file_path="
				+ file_path + ", state=" + state + ", last_oper_id=" + last_oper_id + ", comment=" + comment + "]";
	}

}
