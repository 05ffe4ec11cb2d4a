/*
 * Builds a RuleInfo from a rule definition row, trimming text with commons-lang so NULL columns
 * stay null. It is typed RowMapper<RuleInfo>, so a JdbcTemplate query returns List<RuleInfo>
 * without casts.
 */
package com.evvibex.payment.common.jdbc.mapper;

import com.evvibex.payment.common.jdbc.bo.RuleInfo;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.commons.lang.StringUtils;
import org.springframework.jdbc.core.RowMapper;

public class RuleInfoMapper implements RowMapper<RuleInfo> {

	@Override
	public RuleInfo mapRow(ResultSet rs, int rowNum) throws SQLException {
		RuleInfo po = new RuleInfo();
		po.setCategory(StringUtils.trim(rs.getString("category")));
		po.setRuleId(StringUtils.trim(rs.getString("rule_id")));
		// sort_order, threshold and timeout are read with getInt, so SQL NULL becomes 0.
		po.setOrder(rs.getInt("sort_order"));
		po.setCheckType(StringUtils.trim(rs.getString("check_type")));
		po.setThreshold(rs.getInt("threshold"));
		po.setTimeout(rs.getInt("timeout"));
		po.setActionId(StringUtils.trim(rs.getString("act_id")));
		po.setActionParam(StringUtils.trim(rs.getString("act_param")));
		po.setMemo(StringUtils.trim(rs.getString("memo")));
		return po;
	}
}
