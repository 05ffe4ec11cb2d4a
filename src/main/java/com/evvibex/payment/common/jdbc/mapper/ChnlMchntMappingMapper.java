/*
 * Reads each row into a three-element String array of merchant code, channel id and channel
 * merchant code, each passed through the project's StringUtil.trim.
 */
package com.evvibex.payment.common.jdbc.mapper;

import com.evvibex.payment.common.utils.StringUtil;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * 获取渠道的商户映射信息
 *
 */
public class ChnlMchntMappingMapper implements RowMapper {
	
	@Override
	public String[] mapRow(ResultSet rs, int rnum) throws SQLException {
		// Callers read the values by position, so the slot order 0, 1, 2 has to stay in step with
		// every caller.
		String[] res = new String[3];
		res[0] = StringUtil.trim(rs.getString("mchnt_cd"));// 商户号
		res[1] = StringUtil.trim(rs.getString("chnl_id"));// 渠道ID
		res[2] = StringUtil.trim(rs.getString("chnl_mchnt_cd"));// 渠道商户号
		return res;
	}
}
