/*
 * Reads one work key row into a three-slot Object array. Index 0 holds the trimmed mak, index 1
 * the trimmed pik, and index 2 the record creation time as epoch milliseconds, boxed as a Long.
 */
package com.evvibex.payment.common.jdbc.mapper;

import com.evvibex.payment.common.utils.StringUtil;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * 工作密钥mapper
 * 
 */
public class WorkKeyMapper implements RowMapper {

	@Override
	public Object[] mapRow(ResultSet rs, int rowNum) throws SQLException {
		Object[] res = new Object[3];
		res[0] = StringUtil.trim(rs.getString("mak"));
		res[1] = StringUtil.trim(rs.getString("pik"));
		// A NULL rec_crt_ts makes getTimestamp return null and getTime throw.
		res[2] = rs.getTimestamp("rec_crt_ts").getTime();
		return res;
	}
}
