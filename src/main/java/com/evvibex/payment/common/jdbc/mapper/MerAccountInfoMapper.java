/*
 * Turns each merchant account row into a MerAccountInfo. String columns are copied untrimmed, and
 * the two balances keep their BigDecimal scale, or are null when the column is SQL NULL.
 */
package com.evvibex.payment.common.jdbc.mapper;

import com.evvibex.payment.common.jdbc.bo.MerAccountInfo;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * 商户账户mapper
 * 
 */
public class MerAccountInfoMapper implements RowMapper<MerAccountInfo> {

	@Override
	public MerAccountInfo mapRow(ResultSet rs, int rowNum) throws SQLException {
		MerAccountInfo accountInfo = new MerAccountInfo();
		accountInfo.setMchnt_cd(rs.getString("mchnt_cd"));
		accountInfo.setAvailable_balance(rs.getBigDecimal("available_balance"));
		accountInfo.setFrozen_balance(rs.getBigDecimal("frozen_balance"));
		accountInfo.setState(rs.getString("state"));
		return accountInfo;
	}
}
