/*
 * Turns a merchant settlement policy row into a SettlePolicy holding the account details, period,
 * limit and comment. Every column is read as text and trimmed with commons-lang, which returns
 * null for NULL. It is a raw RowMapper, so JdbcTemplate results need a cast.
 */
package com.evvibex.payment.common.jdbc.mapper;

import com.evvibex.payment.common.jdbc.bo.SettlePolicy;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.commons.lang.StringUtils;
import org.springframework.jdbc.core.RowMapper;

public class SettlePolicyMapper implements RowMapper {

	@Override
	public SettlePolicy mapRow(ResultSet rs, int rowNum) throws SQLException {
		SettlePolicy po = new SettlePolicy();
		po.setMchnt_cd(StringUtils.trim(rs.getString("mchnt_cd")));
		po.setSettle_account(StringUtils.trim(rs.getString("settle_account")));
		po.setSettle_account_name(StringUtils.trim(rs.getString("settle_account_name")));
		po.setSettle_account_area_info(StringUtils.trim(rs.getString("settle_account_area_info")));
		po.setSettle_account_bank_name(StringUtils.trim(rs.getString("settle_account_bank_name")));
		po.setSettle_account_bank_code(StringUtils.trim(rs.getString("settle_account_bank_code")));
		po.setSettle_period(StringUtils.trim(rs.getString("settle_period")));
		// settle_limit is kept as a trimmed string rather than a number, so any parsing is left to
		// callers.
		po.setSettle_limit(StringUtils.trim(rs.getString("settle_limit")));
		po.setComment(StringUtils.trim(rs.getString("comment")));
		return po;
	}
}
