/*
 * Turns each result-set row into a HashMap from fixed message keys (queryId, merId, orderId,
 * txnTime, txnType, txnAmt, cardNo and others) to the trimmed column text. Most keys copy one
 * column, txnTime joins two columns, and txnType and txnSubType both come from int_trans_cd.
 * Because it is a raw RowMapper, callers get each row back as an Object and have to cast it to
 * Map<String, String>.
 */
package com.evvibex.payment.common.jdbc.mapper;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.jdbc.core.RowMapper;

/**
 * 获取账号+卡号对账文件数据集中的交易记录详细信息
 *
 */
public class AccChkResMapper implements RowMapper {
	
	@SuppressWarnings("unchecked")
	@Override
	public Object mapRow(ResultSet rs, int rnum) throws SQLException {
		Map<String, String> transLog = new HashMap<String, String>();
		transLog.put("queryId", StringUtils.trim(rs.getString("trans_seq_id")));
		transLog.put("merId", StringUtils.trim(rs.getString("mchnt_cd")));
		transLog.put("orderId", StringUtils.trim(rs.getString("order_id")));
		// Joins the trimmed date and time with no separator, so date "X " and time " Y" give "XY".
		// If either column is NULL, trim returns null and the concatenation inserts the text
		// "null".
		transLog.put("txnTime", StringUtils.trim(rs.getString("ext_trans_dt")) + StringUtils.trim(rs.getString("ext_trans_tm")));
		// Splits int_trans_cd into its first two characters and the rest, so "ABCD" gives txnType
		// "AB" and txnSubType "CD". A NULL code throws NullPointerException, and a code shorter
		// than two characters throws StringIndexOutOfBoundsException.
		transLog.put("txnType", StringUtils.trim(rs.getString("int_trans_cd")).substring(0, 2));
		transLog.put("txnSubType", StringUtils.trim(rs.getString("int_trans_cd")).substring(2));
		// A NULL trans_at throws NullPointerException here. BigDecimal.toString keeps the column's
		// scale and can switch to exponent notation for very small or negative-scale values.
		transLog.put("txnAmt", rs.getBigDecimal("trans_at").toString());
		transLog.put("cardNo", StringUtils.trim(rs.getString("acc_no")));
		transLog.put("channel", StringUtils.trim(rs.getString("trans_chnl")));
		transLog.put("traceNo", StringUtils.trim(rs.getString("cups_trace_num")));
		transLog.put("cupsQueryId", StringUtils.trim(rs.getString("trans_xid")));
		transLog.put("traceTime", StringUtils.trim(rs.getString("cups_sys_dt")));
		transLog.put("termSn", StringUtils.trim(rs.getString("term_sn")));
		transLog.put("agentCode", StringUtils.trim(rs.getString("agent_cd")));
		transLog.put("chnlMchntId", StringUtils.trim(rs.getString("chnl_mchnt_cd")));
		transLog.put("chnlTermId", StringUtils.trim(rs.getString("chnl_term_cd")));
		return transLog;
	}
}
