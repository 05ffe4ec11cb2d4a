package com.evvibex.payment.common.data.svc.impl;

import com.evvibex.payment.common.data.svc.DAO;
import com.evvibex.payment.common.utils.Converter;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Rows and request maps shared by the transaction tests: a merchant with its account and a
 * channel merchant with its account (currency 156, amounts in fen), each under fresh ids.
 */
class TxnFixture {
	/**
	 * Base-36 nanoTime gives ids that differ from earlier runs, so fixtures add rows beside old
	 * ones instead of clashing with them.
	 */
	final String u = Long.toString(System.nanoTime(), 36).toUpperCase();
	final String mer = "TXM" + u;
	final String chnl = "TC" + u;
	final String chnlMer = "TCM" + u;
	final String today = Converter.dateToString(new Date());

	static JdbcTemplate db() {
		return DAO.getJdbcTemplate();
	}

	/**
	 * Balances are in fen at unit 0.01 and state '1'. The channel account is keyed by this
	 * fixture's channel id and channel merchant.
	 */
	TxnFixture accounts(long merAvailable, long chnlAvailable) {
		db().update("insert into mchnt_info (mchnt_cd, notify_url_pay, page_return_url_pay, notify_url_withdraw) values (?, ?, ?, ?)",
				mer, "http://127.0.0.1/pay/" + u, "http://127.0.0.1/back/" + u, "http://127.0.0.1/wd/" + u);
		db().update("insert into mer_account_info (mchnt_cd, curr_cd, unit, state, available_balance) values (?, '156', 0.01, '1', ?)",
				mer, merAvailable);
		db().update("insert into chnl_mchnt_account_info (chnl_id, mchnt_cd, curr_cd, unit, state, available_balance) values (?, ?, '156', 0.01, '1', ?)",
				chnl, chnlMer, chnlAvailable);
		return this;
	}

	/** A merchant request as it reaches the state machine: order keys, type, amount. */
	Map<String, String> request(String orderId, String intTxnType, String orderDate, long txnAmt) {
		Map<String, String> m = new HashMap<String, String>();
		m.put("merId", mer);
		m.put("orderId", orderId);
		m.put("orderDate", orderDate);
		m.put("orderTime", "101010");
		// intTxnType must have at least two characters: "0121" becomes txnType "01" and txnSubType
		// "21".
		m.put("txnType", intTxnType.substring(0, 2));
		m.put("txnSubType", intTxnType.substring(2));
		m.put("txnAmt", Long.toString(txnAmt));
		m.put("currencyCode", "156");
		m.put("reqIps", "10.0.0.1");
		return m;
	}

	/** The same request naming its type by intTxnType alone, as a caller may. */
	static Map<String, String> byIntTxnType(Map<String, String> m) {
		// Both keys are removed, so only intTxnType is left. If either is already absent, remove
		// returns null and "null" ends up in the joined string.
		m.put("intTxnType", m.remove("txnType") + m.remove("txnSubType"));
		return m;
	}

	/** What routing and risk control add: the channel merchant, the fees and the T0 shares. */
	void routed(Map<String, String> m, long txnFee, long chnlTxnFee, String t0, String chnlT0) {
		m.put("channel", chnl);
		m.put("chnlMerId", chnlMer);
		m.put("txnFee", Long.toString(txnFee));
		m.put("chnlTxnFee", Long.toString(chnlTxnFee));
		m.put("t0Percent", t0);
		m.put("chnlT0Percent", chnlT0);
	}

	/** available, frozen T1 and frozen balance of the merchant (chnlId "00") or channel merchant. */
	long[] balances(String chnlId) {
		// "00" selects the merchant's own account; any other value is a channel id paired with
		// this fixture's channel merchant.
		Map<String, Object> r = "00".equals(chnlId)
				? db().queryForMap("select available_balance, frozen_t1_balance, frozen_balance from mer_account_info where mchnt_cd = ? and curr_cd = '156'", mer)
				: db().queryForMap("select available_balance, frozen_t1_balance, frozen_balance from chnl_mchnt_account_info where chnl_id = ? and mchnt_cd = ? and curr_cd = '156'", chnlId, chnlMer);
		return new long[] { ((Number) r.get("available_balance")).longValue(), ((Number) r.get("frozen_t1_balance")).longValue(),
				((Number) r.get("frozen_balance")).longValue() };
	}

	static Map<String, Object> row(String table, String keyCol, String key) {
		// Table and column go into the SQL text and only the key is bound. queryForMap throws
		// unless exactly one row matches.
		return db().queryForMap("select * from " + table + " where " + keyCol + " = ?", key);
	}
}
