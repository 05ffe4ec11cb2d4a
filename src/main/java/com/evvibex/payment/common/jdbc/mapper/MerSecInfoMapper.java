/*
 * Reads one merchant security configuration row into a MerSecInfo, trimming most text columns
 * through StringUtil. It is a raw RowMapper, so JdbcTemplate results must be cast.
 */
package com.evvibex.payment.common.jdbc.mapper;

import com.evvibex.payment.common.jdbc.bo.MerSecInfo;
import com.evvibex.payment.common.utils.StringUtil;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class MerSecInfoMapper implements RowMapper {

	@Override
	public MerSecInfo mapRow(ResultSet rs, int rowNum) throws SQLException {
		MerSecInfo obj = new MerSecInfo();
		obj.setChnlId(StringUtil.trim(rs.getString("chnl_id")));
		obj.setMchntCd(StringUtil.trim(rs.getString("mchnt_cd")));
		obj.setSecVer(StringUtil.trim(rs.getString("sec_ver")));
		obj.setSecMode(StringUtil.trim(rs.getString("sec_mode")));
		obj.setSecOpt(StringUtil.trim(rs.getString("sec_opt")));
		// key_cat is the only text column here copied without trimming.
		obj.setKeyCat(rs.getString("key_cat"));
		obj.setKeyid(StringUtil.trim(rs.getString("keyId")));
		obj.setKeysubid(StringUtil.trim(rs.getString("keySubId")));
		// enableTime and expireTime come back as java.sql.Date, or as null when the column is SQL
		// NULL.
		obj.setEnabletime(rs.getDate("enableTime"));
		obj.setExpiretime(rs.getDate("expireTime"));
		obj.setStatus(StringUtil.trim(rs.getString("status")));
		return obj;
	}

}
