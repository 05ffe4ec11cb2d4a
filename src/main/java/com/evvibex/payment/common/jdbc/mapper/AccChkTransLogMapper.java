/*
 * Maps each row to a HashMap with the same keys and column sources as AccChkResMapper, plus
 * respCode taken from rsp_cd. It uses the same txnTime join and the same two-character split of
 * int_trans_cd into txnType and txnSubType, so those steps fail in the same way on NULL or short
 * input. The raw RowMapper type means callers receive an Object and cast it.
 */
package com.evvibex.payment.common.jdbc.mapper;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.jdbc.core.RowMapper;

/**
 * 获取账号对账文件数据集中的交易记录详细信息
 * 
 */
public class AccChkTransLogMapper implements RowMapper {

	@SuppressWarnings("unchecked")
	@Override
	public Object mapRow(ResultSet rs, int rnum) throws SQLException {
		Map<String, String> transLog = new HashMap<String, String>();
		transLog.put("queryId", StringUtils.trim(rs.getString("trans_seq_id")));
		transLog.put("merId", StringUtils.trim(rs.getString("mchnt_cd")));
		transLog.put("orderId", StringUtils.trim(rs.getString("order_id")));
		// A NULL date or time column adds the text "null" to txnTime rather than failing.
		transLog.put("txnTime", StringUtils.trim(rs.getString("ext_trans_dt")) + StringUtils.trim(rs.getString("ext_trans_tm")));
		// Both substring calls need int_trans_cd to be non-NULL and at least two characters long
		// after trimming, or the row throws.
		transLog.put("txnType", StringUtils.trim(rs.getString("int_trans_cd")).substring(0, 2));
		transLog.put("txnSubType", StringUtils.trim(rs.getString("int_trans_cd")).substring(2));
		transLog.put("txnAmt", rs.getBigDecimal("trans_at").toString());
		transLog.put("cardNo", StringUtils.trim(rs.getString("acc_no")));
		transLog.put("channel", StringUtils.trim(rs.getString("trans_chnl")));
		transLog.put("traceNo", StringUtils.trim(rs.getString("cups_trace_num")));
		transLog.put("cupsQueryId", StringUtils.trim(rs.getString("trans_xid")));
		transLog.put("traceTime", StringUtils.trim(rs.getString("cups_sys_dt")));
		// respCode is the only key this mapper adds to the AccChkResMapper key set, and it is
		// placed between traceTime and termSn.
		transLog.put("respCode", StringUtils.trim(rs.getString("rsp_cd")));
		transLog.put("termSn", StringUtils.trim(rs.getString("term_sn")));
		transLog.put("agentCode", StringUtils.trim(rs.getString("agent_cd")));
		transLog.put("chnlMchntId", StringUtils.trim(rs.getString("chnl_mchnt_cd")));
		transLog.put("chnlTermId", StringUtils.trim(rs.getString("chnl_term_cd")));
		
		return transLog;
	}
}
