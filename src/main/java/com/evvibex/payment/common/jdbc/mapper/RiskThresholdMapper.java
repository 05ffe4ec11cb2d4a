/*
 * Copies one risk threshold rule row into a RiskThreshold. Each dimension column used for matching
 * is trimmed through StringUtil, and the numeric columns are read as int or long.
 */
package com.evvibex.payment.common.jdbc.mapper;

import com.evvibex.payment.common.jdbc.bo.RiskThreshold;
import com.evvibex.payment.common.utils.StringUtil;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * 风险阈值mapper
 * 
 */
public class RiskThresholdMapper implements RowMapper {

	@Override
	public RiskThreshold mapRow(ResultSet rs, int rowNum) throws SQLException {
		RiskThreshold po = new RiskThreshold();
		// rule_id and period are read with getInt, so SQL NULL becomes 0.
		po.setRule_id(rs.getInt("rule_id"));
		po.setRule_tp(StringUtil.trim(rs.getString("rule_tp")));
		po.setPeriod(rs.getInt("period"));
		po.setPri_acct_no(StringUtil.trim(rs.getString("pri_acct_no")));
		po.setUser_id(StringUtil.trim(rs.getString("user_id")));
		po.setInt_trans_cd(StringUtil.trim(rs.getString("int_trans_cd")));
		po.setPay_type(StringUtil.trim(rs.getString("pay_type")));
		po.setPhone_no(StringUtil.trim(rs.getString("phone_no")));
		po.setMchnt_cd(StringUtil.trim(rs.getString("mchnt_cd")));
		po.setIp(StringUtil.trim(rs.getString("ip")));
		// term_sn is stored through setTerminalSn, the only property whose name differs from its
		// column.
		po.setTerminalSn(StringUtil.trim(rs.getString("term_sn")));
		po.setResult(StringUtil.trim(rs.getString("result")));
		// The threshold value is read as a long, and a NULL column gives 0.
		po.setThrehold(rs.getLong("threhold"));
		return po;
	}

}
