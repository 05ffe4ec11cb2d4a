/*
 * Builds a SettleTask from a settlement task row. The row holds the destination account details,
 * the batch date and number, the totals, an output file path and a state. Text is trimmed with
 * commons-lang, which returns null for NULL; counts are read with getInt and money with
 * getBigDecimal.
 */
package com.evvibex.payment.common.jdbc.mapper;

import com.evvibex.payment.common.jdbc.bo.SettleTask;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.commons.lang.StringUtils;
import org.springframework.jdbc.core.RowMapper;

public class SettleTaskMapper implements RowMapper {

	@Override
	public SettleTask mapRow(ResultSet rs, int rowNum) throws SQLException {
		SettleTask po = new SettleTask();
		po.setMchnt_cd(StringUtils.trim(rs.getString("mchnt_cd")));
		po.setSettle_account(StringUtils.trim(rs.getString("settle_account")));
		po.setSettle_account_name(StringUtils.trim(rs.getString("settle_account_name")));
		po.setSettle_account_area_info(StringUtils.trim(rs.getString("settle_account_area_info")));
		po.setSettle_account_bank_name(StringUtils.trim(rs.getString("settle_account_bank_name")));
		po.setSettle_account_bank_code(StringUtils.trim(rs.getString("settle_account_bank_code")));
		po.setSettle_dt(StringUtils.trim(rs.getString("settle_dt")));
		// settle_bt and trans_num use getInt, so a NULL in either column reads as 0 and looks the
		// same as a zero count.
		po.setSettle_bt(rs.getInt("settle_bt"));
		po.setSettle_period(StringUtils.trim(rs.getString("settle_period")));
		po.setTrans_num(rs.getInt("trans_num"));
		// The amounts stay BigDecimal with the column's scale and are null when the column is SQL
		// NULL.
		po.setTrans_at(rs.getBigDecimal("trans_at"));
		po.setSettle_at(rs.getBigDecimal("settle_at"));
		po.setFee_at(rs.getBigDecimal("fee_at"));
		po.setFile_path(StringUtils.trim(rs.getString("file_path")));
		po.setState(StringUtils.trim(rs.getString("state")));
		return po;
	}
}
