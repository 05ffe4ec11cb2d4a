/*
 * Flattens a transaction log row into a String map whose keys are reply field names, so callers
 * can copy the entries into a response. Text columns go through StringUtil.trim. The declared
 * Object return means callers cast the result to Map. Beyond the order fields, it also carries
 * card, channel, terminal, agent and trace data.
 */
package com.evvibex.payment.common.jdbc.mapper;

import com.evvibex.payment.common.utils.StringUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.springframework.jdbc.core.RowMapper;

/**
 * 交易记录mapper
 * 
 */
public class TransLogMapper implements RowMapper {

	@Override
	public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
		Map<String, String> transLog = new HashMap<String, String>();
		transLog.put("queryId", StringUtil.trim(rs.getString("trans_seq_id")));
		transLog.put("oId", StringUtil.trim(rs.getString("order_seq_id")));
		transLog.put("version", StringUtil.trim(rs.getString("version")));
		transLog.put("merId", StringUtil.trim(rs.getString("mchnt_cd")));
		transLog.put("orderId", StringUtil.trim(rs.getString("order_id")));
		// txnTime joins the trimmed date and time columns with no separator, so its text is the
		// date followed directly by the time.
		transLog.put("txnTime", StringUtil.trim(rs.getString("ext_trans_dt")) + StringUtil.trim(rs.getString("ext_trans_tm")));
		// int_trans_cd must have at least two characters: the first two become txnType and the
		// rest become txnSubType, so ABCD yields AB and CD. A shorter value makes substring throw.
		transLog.put("txnType", StringUtil.trim(rs.getString("int_trans_cd")).substring(0, 2));
		transLog.put("txnSubType", StringUtil.trim(rs.getString("int_trans_cd")).substring(2));

		// trans_at must not be SQL NULL, because toString is called directly on the BigDecimal.
		transLog.put("txnAmt", rs.getBigDecimal("trans_at").toString());
		transLog.put("currencyCode", StringUtil.trim(rs.getString("curr_cd")));
		transLog.put("cardType", StringUtil.trim(rs.getString("acc_tp")));
		transLog.put("cardNo", StringUtil.trim(rs.getString("acc_no")));
		transLog.put("origQryId", StringUtil.trim(rs.getString("orig_log_seq")));
		transLog.put("reqIp", StringUtil.trim(rs.getString("req_ip")));
		transLog.put("channel", StringUtil.trim(rs.getString("trans_chnl")));
		// Several keys differ from their source columns, for example cupsQueryId comes from
		// trans_xid and traceNo from cups_trace_num, so trace a field by its column name.
		transLog.put("cupsQueryId", StringUtil.trim(rs.getString("trans_xid")));
		transLog.put("respCode", StringUtil.trim(rs.getString("rsp_cd")));
		transLog.put("settleDate", StringUtil.trim(rs.getString("settle_dt")));
		transLog.put("traceNo", StringUtil.trim(rs.getString("cups_trace_num")));
		transLog.put("termSn", StringUtil.trim(rs.getString("term_sn")));
		transLog.put("userId", StringUtil.trim(rs.getString("user_id")));
		transLog.put("agentCode", StringUtil.trim(rs.getString("agent_cd")));
		transLog.put("chnlMchntId", StringUtil.trim(rs.getString("chnl_mchnt_cd")));
		transLog.put("chnlTermId", StringUtil.trim(rs.getString("chnl_term_cd")));
		transLog.put("origTraceTime", StringUtil.trim(rs.getString("cups_sys_dt")));
		transLog.put("traceTime", StringUtil.trim(rs.getString("cups_sys_dt")));
		return transLog;
	}

}
