/*
 * Builds one MerAccountFlow per row of a merchant account flow query by copying nine named
 * columns. JdbcTemplate calls mapRow once per row, so the query must select every column named
 * here or the getter throws SQLException.
 */
package com.evvibex.payment.common.jdbc.mapper;

import com.evvibex.payment.common.jdbc.bo.MerAccountFlow;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * 商户流水mapper
 * 
 */
public class MerAccountFlowMapper implements RowMapper<MerAccountFlow> {

	@Override
	public MerAccountFlow mapRow(ResultSet rs, int rowNum) throws SQLException {
		MerAccountFlow accountFlow = new MerAccountFlow();
		// getLong returns 0 for a SQL NULL seq_id, so a missing id reads the same as zero.
		accountFlow.setSeq_id(rs.getLong("seq_id"));
		accountFlow.setMchnt_cd(rs.getString("mchnt_cd"));
		accountFlow.setTrans_at(rs.getBigDecimal("trans_at"));
		accountFlow.setOperate_tp(rs.getString("operate_tp"));
		accountFlow.setAvailable_balance(rs.getBigDecimal("available_balance"));
		accountFlow.setFrozen_balance(rs.getBigDecimal("frozen_balance"));
		accountFlow.setTrans_seq_id(rs.getString("trans_seq_id"));
		accountFlow.setNote(rs.getString("note"));
		accountFlow.setLast_oper_id(rs.getString("last_oper_id"));
		return accountFlow;
	}
}
