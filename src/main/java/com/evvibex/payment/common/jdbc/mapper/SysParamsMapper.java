/*
 * Returns each system parameter row as a three-element array of catalog, param id and value, which
 * callers read by index.
 */
package com.evvibex.payment.common.jdbc.mapper;

import com.evvibex.payment.common.utils.StringUtil;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * 系统参数mapper
 * 
 */
public class SysParamsMapper implements RowMapper {

	@Override
	public Object[] mapRow(ResultSet rs, int rowNum) throws SQLException {
		// The array's runtime type is String[], so callers may cast it to String[]; storing any
		// non-String in it would throw ArrayStoreException.
		Object[] res = new String[3];
		res[0] = StringUtil.trim(rs.getString("catalog"));
		res[1] = StringUtil.trim(rs.getString("param_id"));
		res[2] = StringUtil.trim(rs.getString("param_val"));
		return res;
	}
}
