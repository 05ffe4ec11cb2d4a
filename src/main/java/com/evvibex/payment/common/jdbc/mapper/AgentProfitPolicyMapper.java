/*
 * Builds one AgentProfitPolicy per row: the agent code, trade type, internal transaction code, and
 * rate, maximum fee and minimum fee.
 */
package com.evvibex.payment.common.jdbc.mapper;

import com.evvibex.payment.common.jdbc.bo.AgentProfitPolicy;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.commons.lang.StringUtils;
import org.springframework.jdbc.core.RowMapper;

/**
 * 获取代理商分润政策详细信息
 *
 */
public class AgentProfitPolicyMapper implements RowMapper {
	
	@Override
	public AgentProfitPolicy mapRow(ResultSet rs, int rnum) throws SQLException {
		AgentProfitPolicy po = new AgentProfitPolicy();
		po.setAgent_cd(StringUtils.trim(rs.getString("agent_cd")));
		po.setTrade_type(StringUtils.trim(rs.getString("trade_type")));
		po.setInt_trans_cd(StringUtils.trim(rs.getString("int_trans_cd")));
		// rate, max_fee and min_fee are kept as trimmed strings and nothing here parses them, so
		// any code that computes a fee has to parse them and handle null or malformed text itself.
		po.setRate(StringUtils.trim(rs.getString("rate")));
		po.setMax_fee(StringUtils.trim(rs.getString("max_fee")));
		po.setMin_fee(StringUtils.trim(rs.getString("min_fee")));
		return po;
	}
}
