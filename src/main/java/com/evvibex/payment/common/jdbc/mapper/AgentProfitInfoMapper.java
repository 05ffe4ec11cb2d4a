/*
 * Builds one AgentProfitInfo per row from the agent code and the payout account details (area code
 * and info, bank name and code, account number and name) plus the profit period, trimming every
 * column.
 */
package com.evvibex.payment.common.jdbc.mapper;

import com.evvibex.payment.common.jdbc.bo.AgentProfitInfo;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.commons.lang.StringUtils;
import org.springframework.jdbc.core.RowMapper;

/**
 * 获取代理商分润信息记录详细信息
 *
 */
public class AgentProfitInfoMapper implements RowMapper {
	
	/**
	 * The class is declared as a raw RowMapper, but this override narrows the return type to
	 * AgentProfitInfo, so direct calls need no cast. A NULL column becomes null after
	 * StringUtils.trim.
	 */
	@Override
	public AgentProfitInfo mapRow(ResultSet rs, int rnum) throws SQLException {
		AgentProfitInfo po = new AgentProfitInfo();
		po.setAgent_cd(StringUtils.trim(rs.getString("agent_cd")));
		po.setAccount_area_code(StringUtils.trim(rs.getString("account_area_code")));
		po.setAccount_area_info(StringUtils.trim(rs.getString("account_area_info")));
		po.setAccount_bank_name(StringUtils.trim(rs.getString("account_bank_name")));
		po.setAccount_bank_code(StringUtils.trim(rs.getString("account_bank_code")));
		po.setAccount_no(StringUtils.trim(rs.getString("account_no")));
		po.setProfit_period(StringUtils.trim(rs.getString("profit_period")));
		po.setAccount_name(StringUtils.trim(rs.getString("account_name")));
		return po;
	}
}
