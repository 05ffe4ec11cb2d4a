/*
 * Flattens a merchant order row into a String map keyed by reply field names, trimming each text
 * column through StringUtil. It implements raw RowMapper, so callers get Object results and cast
 * them to Map.
 */
package com.evvibex.payment.common.jdbc.mapper;

import com.evvibex.payment.common.utils.StringUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.springframework.jdbc.core.RowMapper;

/**
 * 商户订单mapper
 * 
 */
public class MerOrderMapper implements RowMapper {

	@Override
	public Map<String, String> mapRow(ResultSet rs, int rowNum) throws SQLException {
		Map<String, String> order = new HashMap<String, String>();
		order.put("oId", StringUtil.trim(rs.getString("order_seq_id")));
		order.put("queryId", StringUtil.trim(rs.getString("trans_seq_id")));
		order.put("merId", StringUtil.trim(rs.getString("mchnt_cd")));
		order.put("orderId", StringUtil.trim(rs.getString("order_id")));
		order.put("txnTime", StringUtil.trim(rs.getString("ext_trans_dt")) + StringUtil.trim(rs.getString("ext_trans_tm")));
		// int_trans_cd is split by position: the first two characters become txnType and the rest
		// become txnSubType, so ABCD gives AB and CD. A value shorter than two characters makes
		// substring throw.
		order.put("txnType", StringUtil.trim(rs.getString("int_trans_cd")).substring(0, 2));
		order.put("txnSubType", StringUtil.trim(rs.getString("int_trans_cd")).substring(2));
		// trans_at must be non-null, because toString is called directly on the BigDecimal.
		order.put("txnAmt", rs.getBigDecimal("trans_at").toString());
		order.put("currencyCode", StringUtil.trim(rs.getString("curr_cd")));
		order.put("origQryId", StringUtil.trim(rs.getString("orig_log_seq")));
		order.put("orderState", StringUtil.trim(rs.getString("state")));
		return order;
	}

}
