/*
 * Builds one AgentProfitLog per row. Text columns such as the profit account details, date,
 * period, path, state, operator and comment are trimmed, while trans_num, trans_at and profit_at
 * are read as numbers and stored without trimming.
 */
package com.evvibex.payment.common.jdbc.mapper;

import com.evvibex.payment.common.jdbc.bo.AgentProfitLog;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.commons.lang.StringUtils;
import org.springframework.jdbc.core.RowMapper;

/**
 * 获取分润日志详细信息
 *
 */
public class AgentProfitLogMapper implements RowMapper {
	
	/**
	 * Declared on a raw RowMapper with the return type narrowed to AgentProfitLog.
	 */
	@Override
	public AgentProfitLog mapRow(ResultSet rs, int rnum) throws SQLException {
		AgentProfitLog po = new AgentProfitLog();
		po.setAgent_cd(StringUtils.trim(rs.getString("agent_cd")));
		po.setProfit_account(StringUtils.trim(rs.getString("profit_account")));
		po.setProfit_account_name(StringUtils.trim(rs.getString("profit_account_name")));
		po.setProfit_account_area_info(StringUtils.trim(rs.getString("profit_account_area_info")));
		po.setProfit_account_bank_name(StringUtils.trim(rs.getString("profit_account_bank_name")));
		po.setProfit_account_bank_code(StringUtils.trim(rs.getString("profit_account_bank_code")));
		po.setProfit_dt(StringUtils.trim(rs.getString("profit_dt")));
		po.setProfit_period(StringUtils.trim(rs.getString("profit_period")));
		// JDBC getInt returns 0 for SQL NULL, so a missing count and a count of zero look the
		// same.
		po.setTrans_num(rs.getInt("trans_num"));
		// getBigDecimal returns null for SQL NULL, so trans_at and profit_at can be null on the
		// returned object.
		po.setTrans_at(rs.getBigDecimal("trans_at"));
		po.setProfit_at(rs.getBigDecimal("profit_at"));
		po.setFile_path(StringUtils.trim(rs.getString("file_path")));
		po.setState(StringUtils.trim(rs.getString("state")));
		po.setLast_oper_id(StringUtils.trim(rs.getString("last_oper_id")));
		po.setComment(StringUtils.trim(rs.getString("comment")));
		return po;
	}
}
