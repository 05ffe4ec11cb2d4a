/*
 * Packs each risk list row into a four-slot String array in fixed order: group id, group type,
 * item, result. Callers read the entries by index, so this order is a contract.
 */
package com.evvibex.payment.common.jdbc.mapper;

import com.evvibex.payment.common.utils.StringUtil;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * 风险名单mapper
 * 
 */
public class RiskListMapper implements RowMapper {

	@Override
	public String[] mapRow(ResultSet rs, int rowNum) throws SQLException {
		String[] res = new String[4];
		// getInt returns 0 for a NULL group_id, which gives the string 0.
		res[0] = String.valueOf(rs.getInt("group_id"));
		res[1] = StringUtil.trim(rs.getString("group_tp"));
		res[2] = StringUtil.trim(rs.getString("item"));
		res[3] = StringUtil.trim(rs.getString("result"));
		return res;
	}

}
