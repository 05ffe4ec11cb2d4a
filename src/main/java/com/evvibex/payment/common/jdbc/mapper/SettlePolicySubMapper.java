/*
 * Maps a settlement policy row, keyed by merchant and int_trans_cd, into a SettlePolicySub. Each
 * text column is trimmed with commons-lang, so NULL stays null.
 */
package com.evvibex.payment.common.jdbc.mapper;

import com.evvibex.payment.common.jdbc.bo.SettlePolicySub;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.commons.lang.StringUtils;
import org.springframework.jdbc.core.RowMapper;

public class SettlePolicySubMapper implements RowMapper {

	@Override
	public SettlePolicySub mapRow(ResultSet rs, int rowNum) throws SQLException {
		SettlePolicySub po = new SettlePolicySub();
		po.setMchnt_cd(StringUtils.trim(rs.getString("mchnt_cd")));
		po.setInt_trans_cd(StringUtils.trim(rs.getString("int_trans_cd")));
		po.setSettle_mode(StringUtils.trim(rs.getString("settle_mode")));
		// settle_algorithm is carried as text and is not interpreted by this mapper.
		po.setSettle_algorithm(StringUtils.trim(rs.getString("settle_algorithm")));
		po.setComment(StringUtils.trim(rs.getString("comment")));
		return po;
	}
}
