/*
 * Maps one rule item row into a RuleItem; the row is tied to its rule by rule_id and positioned by
 * sort_order. Text columns are trimmed with commons-lang, which keeps NULL as null.
 */
package com.evvibex.payment.common.jdbc.mapper;

import com.evvibex.payment.common.jdbc.bo.RuleItem;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.commons.lang.StringUtils;
import org.springframework.jdbc.core.RowMapper;

public class RuleItemMapper implements RowMapper<RuleItem> {

	@Override
	public RuleItem mapRow(ResultSet rs, int rowNum) throws SQLException {
		RuleItem po = new RuleItem();
		po.setItemId(StringUtils.trim(rs.getString("rule_iid")));
		po.setRuleId(StringUtils.trim(rs.getString("rule_id")));
		po.setOrder(rs.getInt("sort_order"));
		// class_name is only stored as text; nothing here loads or checks the class.
		po.setImplClassName(StringUtils.trim(rs.getString("class_name")));
		po.setConf(StringUtils.trim(rs.getString("config")));
		po.setMemo(StringUtils.trim(rs.getString("memo")));
		return po;
	}
}
