/*
 * Maps a settlement profit row into a SettleProfitResult, pairing a transaction's identifiers with
 * its amounts and rates. Text columns go through commons-lang trim, so NULL stays null, and the
 * four amounts are read as BigDecimal to keep exact decimal values. It is a raw RowMapper, so
 * callers cast the results.
 */
package com.evvibex.payment.common.jdbc.mapper;

import com.evvibex.payment.common.jdbc.bo.SettleProfitResult;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.commons.lang.StringUtils;
import org.springframework.jdbc.core.RowMapper;

public class SettleProfitResultMapper implements RowMapper {

	@Override
	public SettleProfitResult mapRow(ResultSet rs, int rowNum) throws SQLException {
		SettleProfitResult po = new SettleProfitResult();
		po.setTrans_seq_id(StringUtils.trim(rs.getString("trans_seq_id")));
		po.setSettle_dt(StringUtils.trim(rs.getString("settle_dt")));
		po.setAgent_cd(StringUtils.trim(rs.getString("agent_cd")));
		po.setMchnt_cd(StringUtils.trim(rs.getString("mchnt_cd")));
		po.setTerm_sn(StringUtils.trim(rs.getString("term_sn")));
		po.setOrder_id(StringUtils.trim(rs.getString("order_id")));
		po.setExt_trans_dt(StringUtils.trim(rs.getString("ext_trans_dt")));
		po.setExt_trans_tm(StringUtils.trim(rs.getString("ext_trans_tm")));
		po.setInt_trans_cd(StringUtils.trim(rs.getString("int_trans_cd")));
		po.setAcc_no(StringUtils.trim(rs.getString("acc_no")));
		// trans_at, settle_at, fee_at and profit_at keep the database scale and are null, not
		// zero, for SQL NULL.
		po.setTrans_at(rs.getBigDecimal("trans_at"));
		po.setSettle_at(rs.getBigDecimal("settle_at"));
		po.setFee_at(rs.getBigDecimal("fee_at"));
		po.setProfit_at(rs.getBigDecimal("profit_at"));
		// mchnt_rate and agent_rate stay strings, so their format is whatever the table holds.
		po.setMchnt_rate(StringUtils.trim(rs.getString("mchnt_rate")));
		po.setAgent_rate(StringUtils.trim(rs.getString("agent_rate")));
		po.setProfit_st(StringUtils.trim(rs.getString("profit_st")));
		return po;
	}
}
