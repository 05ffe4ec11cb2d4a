/*
 * Maps a terminal row into a TerminalInfo, trimming the text columns with commons-lang so NULLs
 * stay null.
 */
package com.evvibex.payment.common.jdbc.mapper;

import com.evvibex.payment.common.jdbc.bo.TerminalInfo;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.commons.lang.StringUtils;
import org.springframework.jdbc.core.RowMapper;

public class TerminalInfoMapper implements RowMapper {

	@Override
	public TerminalInfo mapRow(ResultSet rs, int rowNum) throws SQLException {
		TerminalInfo po = new TerminalInfo();
		// term_id is read as an int and then converted to a string, so a NULL id becomes the
		// string 0.
		po.setTerm_id(String.valueOf(rs.getInt("term_id")));
		po.setTerm_mn(StringUtils.trim(rs.getString("term_mn")));
		po.setTerm_bn(StringUtils.trim(rs.getString("term_bn")));
		po.setTerm_sn(StringUtils.trim(rs.getString("term_sn")));
		po.setMchnt_cd(StringUtils.trim(rs.getString("mchnt_cd")));
		return po;
	}
}
