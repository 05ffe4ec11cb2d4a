/*
 * Returns each row as a two-slot String array: the trimmed terminal serial number at index 0 and
 * the trimmed tmk at index 1, both read by position.
 */
package com.evvibex.payment.common.jdbc.mapper;

import com.evvibex.payment.common.utils.StringUtil;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class TmkMapper implements RowMapper {

	@Override
	public String[] mapRow(ResultSet rs, int rowNum) throws SQLException {
		String[] res = new String[2];
		res[0] = StringUtil.trim(rs.getString("term_sn"));
		res[1] = StringUtil.trim(rs.getString("tmk"));
		return res;
	}

}
