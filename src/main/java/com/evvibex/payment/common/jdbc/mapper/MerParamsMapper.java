/*
 * Maps each merchant parameter row into a MerParamInfo. The row is identified by channel,
 * merchant, catalog and parameter id, and those four key columns are trimmed.
 */
package com.evvibex.payment.common.jdbc.mapper;

import com.evvibex.payment.common.jdbc.bo.MerParamInfo;
import com.evvibex.payment.common.utils.StringUtil;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * 商户参数mapper
 * 
 */
public class MerParamsMapper implements RowMapper {

	@Override
	public MerParamInfo mapRow(ResultSet rs, int rowNum) throws SQLException {
		MerParamInfo obj = new MerParamInfo();
		obj.setChannel(StringUtil.trim(rs.getString("chnl_id")));
		obj.setMchntCode(StringUtil.trim(rs.getString("mchnt_cd")));
		obj.setCatalog(StringUtil.trim(rs.getString("param_cat")));
		obj.setParamId(StringUtil.trim(rs.getString("param_id")));
		// param_value is stored untrimmed, so leading or trailing spaces in the value reach
		// callers.
		obj.setParamValue(rs.getString("param_value"));
		return obj;
	}

}
