/*
 * Maps a routing rule row into a RouteInfo. Commons-lang StringUtils.trim returns null for a NULL
 * column, so absent fields stay null rather than becoming empty. The declared Object return means
 * callers cast each result to RouteInfo.
 */
package com.evvibex.payment.common.jdbc.mapper;

import com.evvibex.payment.common.jdbc.bo.RouteInfo;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.commons.lang.StringUtils;
import org.springframework.jdbc.core.RowMapper;

public class RouteInfoMapper implements RowMapper {

	@Override
	public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
		RouteInfo po = new RouteInfo();
		po.setMchnt_cd(StringUtils.trim(rs.getString("mchnt_cd")));
		po.setInt_trans_cd(StringUtils.trim(rs.getString("int_trans_cd")));
		po.setPay_type(StringUtils.trim(rs.getString("pay_type")));
		// term_sn_regex and chnl_ids are kept as plain strings; this mapper neither compiles the
		// pattern nor splits the ids.
		po.setTerm_sn_regex(StringUtils.trim(rs.getString("term_sn_regex")));
		po.setChnl_ids(StringUtils.trim(rs.getString("chnl_ids")));
		return po;
	}

}
