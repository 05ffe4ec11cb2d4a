/*
 * Tests how TxnRouteDataServiceImpl picks a channel merchant for a merchant and how it checks a
 * merchant's account limits. The static helpers route and merRoute insert usable routes straight
 * into the routing tables, and TxnGlobalRouteDataServiceTest uses them as well. picks runs a
 * selection many times and tallies the results, so weighted random choice is checked against loose
 * bounds. The cases cover priority, time windows, amount and day limits, spare balance for
 * withdrawals, bank mapping, units, limit errors and the parsing of HHmm windows.
 */
package com.evvibex.payment.common.data.svc.impl;

import static org.junit.Assert.*;

import com.evvibex.payment.common.data.model.TxnRoutingInfo;
import com.evvibex.payment.common.data.svc.DAO;
import com.evvibex.payment.common.exception.ChnlBizException;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

public class TxnRouteDataServiceTest {
	static final String CONSUME = "0121";
	static final String WITHDRAW = "5210";
	private final TxnRouteDataServiceImpl svc = new TxnRouteDataServiceImpl();

	/**
	 * A usable route in currency 156 (status and account "1") whose channel id is its channel
	 * merchant; extra holds column, value pairs.
	 */
	static void route(String table, String keyCol, String key, String code, String chnlMer, int priority, int weight,
			Object... extra) {
		// Columns and placeholders grow together, so each extra pair lines up with its value.
		StringBuilder cols = new StringBuilder(keyCol
				+ ", int_trans_cd, curr_cd, chnl_id, chnl_mchnt_cd, priority, weight, route_status, account_state");
		StringBuilder marks = new StringBuilder("?, ?, '156', ?, ?, ?, ?, '1', '1'");
		// chnlMer fills both chnl_id and chnl_mchnt_cd.
		List<Object> args = new ArrayList<Object>(Arrays.asList(key, code, chnlMer, chnlMer, priority, weight));
		// extra must hold an even number of items, read as column then value.
		for (int i = 0; i < extra.length; i += 2) {
			cols.append(", ").append(extra[i]);
			marks.append(", ?");
			args.add(extra[i + 1]);
		}
		DAO.getJdbcTemplate().update("insert into " + table + " (" + cols + ") values (" + marks + ")", args.toArray());
	}

	static void merRoute(String mer, String code, String chnlMer, int priority, int weight, Object... extra) {
		// Removing the channel merchant's rows first lets a rerun insert again and leaves a single
		// route per chnlMer.
		DAO.getJdbcTemplate().update("delete from txn_routing_info where chnl_mchnt_cd = ?", chnlMer);
		route("txn_routing_info", "mchnt_cd", mer, code, chnlMer, priority, weight, extra);
	}

	/** How often each channel merchant is picked in n calls (key "null" when none). */
	static Map<String, Integer> picks(int n, Picker p) {
		Map<String, Integer> r = new HashMap<String, Integer>();
		for (int i = 0; i < n; i++) {
			String k = p.pick();
			// A pick of "null" is tallied like any other key.
			r.put(k, r.containsKey(k) ? r.get(k) + 1 : 1);
		}
		return r;
	}

	interface Picker {
		String pick();
	}

	private String find(String code, String mer, long amt, long fee, BigDecimal unit, String bankNum) {
		TxnRoutingInfo r = svc.findRouteForMer(code, mer, "156", amt, fee, unit, bankNum);
		return r == null ? "null" : r.getChnlMchntCd();
	}

	/** An HHmm window that does not hold the current time. */
	static String windowWithoutNow() {
		int hour = Integer.parseInt(new SimpleDateFormat("HH").format(new Date()));
		// Before noon the window is 13:00–23:00, from noon it is 01:00–11:00, so neither holds the
		// current hour.
		return hour < 12 ? "1300-2300" : "0100-1100";
	}

	@Test
	public void routeIsChosenInTheBestPriorityByWeight() {
		merRoute("RT6A", CONSUME, "RT6A1", 1, 1);
		merRoute("RT6A", CONSUME, "RT6A3", 1, 3);
		merRoute("RT6A", CONSUME, "RT6A9", 2, 100);
		merRoute("RT6A", CONSUME, "RT6AX", 0, 100);
		// account_state "0" makes RT6AX unusable despite its best priority 0.
		DAO.getJdbcTemplate().update("update txn_routing_info set account_state = '0' where chnl_mchnt_cd = 'RT6AX'");
		assertEquals(3, svc.queryTxnRoutingByMer(CONSUME, "RT6A", "156").size());

		// Only the priority-1 routes are picked; RT6A9 at priority 2 is never chosen.
		Map<String, Integer> n = picks(200, () -> find(CONSUME, "RT6A", 100, 0, null, null));
		assertEquals(n.toString(), 200, n.get("RT6A1") + n.get("RT6A3"));
		// Weights 1 and 3 put RT6A3 near 150 of 200; the bounds leave room for chance.
		assertTrue(n.toString(), n.get("RT6A3") > 120 && n.get("RT6A3") < 180); // 3 of 4
		assertEquals("null", find(CONSUME, "RT6NONE", 100, 0, null, null));
	}

	@Test
	public void routeOutsideItsTimeWindowOrLimitsIsPassedOver() {
		merRoute("RT6B", CONSUME, "RT6B1", 1, 1, "tx_time_limit", windowWithoutNow());
		merRoute("RT6B", CONSUME, "RT6B2", 1, 1, "tx_amt_max", 299);
		merRoute("RT6B", CONSUME, "RT6B3", 1, 1, "tx_amt_min", 301);
		merRoute("RT6B", CONSUME, "RT6B4", 1, 1, "daytxnamt", 800, "tx_day_max", 1000);
		merRoute("RT6B", CONSUME, "RT6B5", 2, 1, "tx_time_limit", "0000-2400", "tx_amt_max", 300, "tx_amt_min", 300,
				"daytxnamt", 700, "tx_day_max", 1000);
		// Each priority-1 route fails one rule for 300: RT6B1's window, RT6B2's max of 299,
		// RT6B3's min of 301, and RT6B4's day total 800 + 300 over 1000. RT6B5 passes with min =
		// max = 300 and 700 + 300 = 1000, so the bounds are inclusive.
		assertEquals("RT6B5", find(CONSUME, "RT6B", 300, 0, null, null));
	}

	@Test
	public void withdrawRoutesNeedSpareBalanceAndAreWeightedByIt() {
		merRoute("RT6C", WITHDRAW, "RT6C1", 1, 50, "available_balance", 10000, "obligated_balance", 9000);
		merRoute("RT6C", WITHDRAW, "RT6C3", 1, 50, "available_balance", 4000, "obligated_balance", 1000);
		merRoute("RT6C", WITHDRAW, "RT6C0", 1, 50, "available_balance", 10000, "obligated_balance", 9500);
		merRoute("RT6C", WITHDRAW, "RT6C9", 1, 50, "available_balance", 9000, "daywithdrawamt", 600, "tx_day_max", 1000);

		// 490 plus a fee of 20 needs 510. RT6C1 has 1000 spare and RT6C3 has 3000. RT6C0 has only
		// 500. RT6C9 would go past its day limit of 1000 with 600 already withdrawn. The equal
		// weights of 50 give way to spare balance.
		Map<String, Integer> n = picks(200, () -> find(WITHDRAW, "RT6C", 490, 20, null, null));
		assertEquals(n.toString(), 200, n.get("RT6C1") + n.get("RT6C3"));
		assertTrue(n.toString(), n.get("RT6C3") > 120 && n.get("RT6C3") < 180); // 3000 of 4000 spare
	}

	@Test
	public void routeMustServeTheBankAndCarriesTheChannelsBank() {
		JdbcTemplate jdbc = DAO.getJdbcTemplate();
		// Clears mapping and bank rows left from earlier runs.
		jdbc.update("delete from bank_chnl_map where chnl_id like 'RT6D%'");
		jdbc.update("delete from bank_nums where bank_num = 'RT6BK'");
		merRoute("RT6D", CONSUME, "RT6D1", 1, 1);
		merRoute("RT6D", CONSUME, "RT6D2", 1, 1);
		merRoute("RT6D", CONSUME, "RT6D3", 2, 1);
		String map = "insert into bank_chnl_map (int_trans_cd, curr_cd, bank_num, chnl_id, state, chnl_bank_num, chnl_bank_name)"
				+ " values (?, '156', ?, ?, ?, ?, ?)";
		// RT6D1 serves bank RT6BK under its own bank number and name; RT6D3 serves every code and
		// bank through "*"; RT6D2 has no mapping.
		jdbc.update(map, CONSUME, "RT6BK", "RT6D1", "1", "C-ICBC", "ICBC of channel");
		jdbc.update(map, "*", "*", "RT6D3", "1", "*", null);
		jdbc.update("insert into bank_nums (curr_cd, bank_num, bank_name) values ('156', 'RT6BK', 'Bank RT6')");

		Map<String, Integer> n = picks(20, () -> find(CONSUME, "RT6D", 100, 0, null, "RT6BK"));
		// RT6D2 cannot serve the bank and RT6D3 has the worse priority, so all 20 picks go to
		// RT6D1.
		assertEquals(n.toString(), Integer.valueOf(20), n.get("RT6D1"));
		TxnRoutingInfo r = svc.findRouteForMer(CONSUME, "RT6D", "156", 100L, 0L, null, "RT6BK");
		assertEquals("C-ICBC", r.getSelBankNum());
		assertEquals("ICBC of channel", r.getSelBankName());

		// With RT6D1's mapping off, only RT6D3's wildcard mapping remains.
		jdbc.update("update bank_chnl_map set state = '0' where chnl_id = 'RT6D1'");
		r = svc.findRouteForMer(CONSUME, "RT6D", "156", 100L, 0L, null, "RT6BK");
		assertEquals("RT6D3", r.getChnlMchntCd());
		// A "*" channel bank number passes on the requested bank number, with its name from
		// bank_nums.
		assertEquals("RT6BK", r.getSelBankNum());
		assertEquals("Bank RT6", r.getSelBankName());
	}

	@Test
	public void limitsAreComparedInTheCurrencysDefaultUnit() {
		merRoute("RT6E", CONSUME, "RT6E1", 1, 1, "tx_amt_max", 500);
		// In unit 1, the amount 5 is 500 in the default unit and equals the max; 6 becomes 600.
		assertEquals("RT6E1", find(CONSUME, "RT6E", 5, 0, new BigDecimal("1"), null)); // 5.00 = 500 cents
		assertEquals("null", find(CONSUME, "RT6E", 6, 0, new BigDecimal("1"), null));
		// Amount 0 with a null unit passes.
		assertEquals("RT6E1", find(CONSUME, "RT6E", 0, 0, null, null)); // only a negative total is refused
	}

	/**
	 * Returns the ChnlBizException thrown for amount 200 and fee 1, or null when the check passes.
	 */
	private ChnlBizException limitError(String mer) {
		try {
			svc.checkMerAccLimit(CONSUME, mer, 200L, 1L, "156", null, null, null);
			return null;
		} catch (ChnlBizException e) {
			return e;
		}
	}

	@Test
	public void limitRefusalCarriesItsCodeAndSubCodeAndNamesTheMerchant() {
		JdbcTemplate jdbc = DAO.getJdbcTemplate();
		jdbc.update("delete from mchnt_settle_info where chnl_mchnt_cd = 'RT6L'");
		jdbc.update("delete from mer_account_info where mchnt_cd = 'RT6L'");
		jdbc.update("insert into mchnt_settle_info (chnl_id, chnl_mchnt_cd, int_trans_cd, curr_cd, tx_day_max)"
				+ " values ('00', 'RT6L', ?, '156', 1000)", CONSUME);
		// 900 already transacted plus 200 exceeds the day max of 1000.
		jdbc.update("insert into mer_account_info (mchnt_cd, curr_cd, daytxnamt) values ('RT6L', '156', 900)");
		ChnlBizException e = limitError("RT6L");
		assertEquals("00", e.getChannel());
		assertEquals("33", e.getErrorCode());
		assertEquals("33Z5001", e.getSubErrorCode());
		// A merchant with no terms is refused as well, and the message names the merchant and
		// type@currency.
		assertTrue(e.getErrorMsg(), limitError("RT6NONE").getErrorMsg().contains("商户号:RT6NONE，交易类型:0121@156"));
	}

	@Test
	public void timeWindowsAreCommaListsOfInclusiveHHmmRanges() {
		// A space after a comma and a trailing comma are accepted.
		TxnRouteDataServiceImpl.IntRangeList l = new TxnRouteDataServiceImpl.IntRangeList("0900-1200, 1400-1800,");
		assertTrue(l.isInRange("0900"));
		assertTrue(l.isInRange("1800"));
		assertFalse(l.isInRange("1300"));
		assertFalse(l.isInRange("1801"));
		// An open end reaches the end of the day and an open start begins at 0000.
		assertTrue(new TxnRouteDataServiceImpl.IntRangeList("2000").isInRange("2359"));
		assertFalse(new TxnRouteDataServiceImpl.IntRangeList("2000-").isInRange("1959"));
		assertTrue(new TxnRouteDataServiceImpl.IntRangeList("-0600").isInRange("0000"));
		assertFalse(new TxnRouteDataServiceImpl.IntRangeList("-0600").isInRange("0601"));
		try {
			// Bounds that are not digits throw 10Z1001 when the list is built.
			new TxnRouteDataServiceImpl.IntRangeList("9am-5pm");
			fail();
		} catch (ChnlBizException e) {
			assertEquals("10Z1001", e.getErrorCode());
		}
	}
}
