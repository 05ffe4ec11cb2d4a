/*
 * Holds one partner's profit rule for a channel trade type and transaction code: a rate stored as
 * decimal text, plus maximum and minimum fees. All fields are strings that start null, so callers
 * parse them themselves, for example new BigDecimal(getRate()) for a rate held as "0.006", which
 * throws NullPointerException while the rate is unset. Without a toString override, it prints as
 * the Object default.
 */
package com.evvibex.payment.common.jdbc.bo;

import java.io.Serializable;

// 合作商利润策略表 procassg_profit_policy
public class AgentProfitPolicy implements Serializable {

	private static final long serialVersionUID = -7570189046420412435L;

	private String agent_cd;// 合作商代码
	private String trade_type;// 渠道交易类型
	private String int_trans_cd;// 交易码
	private String rate;// 利润率（保存小数类型）
	private String max_fee;// 最大收取手续费
	private String min_fee;// 最小收取手续费

	public String getAgent_cd() {
		return agent_cd;
	}

	public void setAgent_cd(String agent_cd) {
		this.agent_cd = agent_cd;
	}

	public String getInt_trans_cd() {
		return int_trans_cd;
	}

	public void setInt_trans_cd(String int_trans_cd) {
		this.int_trans_cd = int_trans_cd;
	}

	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public String getMax_fee() {
		return max_fee;
	}

	public void setMax_fee(String max_fee) {
		this.max_fee = max_fee;
	}

	public String getMin_fee() {
		return min_fee;
	}

	public void setMin_fee(String min_fee) {
		this.min_fee = min_fee;
	}

	public String getTrade_type() {
		return trade_type;
	}

	public void setTrade_type(String trade_type) {
		this.trade_type = trade_type;
	}

}
