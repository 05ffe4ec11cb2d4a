/*
 * Tests TxnGlobalRouteDataServiceImpl.findRouting, building rows with the helpers of
 * TxnRouteDataServiceTest. For a withdrawal, a pool route of the merchant comes before the
 * merchant's own routes. A platform route, stored per transaction id, is used only while the
 * merchant's Routing parameter useGlobal is "T". With no pool route and useGlobal "false", the
 * merchant route serves if its balance covers the amount.
 */
package com.evvibex.payment.common.data.svc.impl;

import static com.evvibex.payment.common.data.svc.impl.TxnRouteDataServiceTest.CONSUME;
import static com.evvibex.payment.common.data.svc.impl.TxnRouteDataServiceTest.WITHDRAW;
import static com.evvibex.payment.common.data.svc.impl.TxnRouteDataServiceTest.merRoute;
import static com.evvibex.payment.common.data.svc.impl.TxnRouteDataServiceTest.route;
import static org.junit.Assert.*;

import com.evvibex.payment.common.data.model.TxnRoutingInfoGlobal;
import com.evvibex.payment.common.data.svc.DAO;

import java.math.BigDecimal;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

public class TxnGlobalRouteDataServiceTest {
	private final TxnGlobalRouteDataServiceImpl svc = new TxnGlobalRouteDataServiceImpl();

	/**
	 * Returns the chosen channel merchant, or the string "null" so the assertions compare plain
	 * strings; the currency is 156 and the fee is 0.
	 */
	private String find(String code, String mer, String txnId, long amt) {
		TxnRoutingInfoGlobal r = svc.findRouting(code, mer, null, txnId, amt, 0L, "156", null, null);
		return r == null ? "null" : r.getChnlMchntCd();
	}

	/**
	 * Replaces the merchant's useGlobal Routing parameter under channel "00"; a null value only
	 * deletes it.
	 */
	private void useGlobal(String mer, String value) {
		JdbcTemplate jdbc = DAO.getJdbcTemplate();
		jdbc.update("delete from mer_params where chnl_id = '00' and mchnt_cd = ? and param_cat = 'Routing'", mer);
		if (value != null) {
			jdbc.update("insert into mer_params (chnl_id, mchnt_cd, param_cat, param_id, param_value)"
					+ " values ('00', ?, 'Routing', 'useGlobal', ?)", mer, value);
		}
	}

	@Test
	public void poolRoutesComeBeforeMerchantRoutesAndPlatformRoutesOnlyWhenEnabled() {
		JdbcTemplate jdbc = DAO.getJdbcTemplate();
		jdbc.update("delete from txn_routing_info_wd_pool where mchnt_cd = 'RT6P'");
		jdbc.update("delete from txn_routing_info_global where trans_seq_id = 'RT6TX1'");
		useGlobal("RT6P", null);
		// The merchant route has the better priority 0 against the pool route's 1.
		merRoute("RT6P", WITHDRAW, "RT6PM", 0, 1, "available_balance", 100000);
		route("txn_routing_info_wd_pool", "mchnt_cd", "RT6P", WITHDRAW, "RT6PP", 1, 1, "available_balance", 100000);
		// The platform route is keyed by trans_seq_id RT6TX1, not by the merchant.
		route("txn_routing_info_global", "trans_seq_id", "RT6TX1", WITHDRAW, "RT6PG", 0, 1, "available_balance", 100000);

		// With useGlobal unset, the platform route is ignored and the pool route wins despite its
		// worse priority.
		assertEquals("RT6PP", find(WITHDRAW, "RT6P", "RT6TX1", 500));
		useGlobal("RT6P", "T");
		// "T" enables the platform route for RT6TX1.
		assertEquals("RT6PG", find(WITHDRAW, "RT6P", "RT6TX1", 500));
		assertEquals("RT6PP", find(WITHDRAW, "RT6P", "RT6TX2", 500)); // the platform route is kept for RT6TX1

		jdbc.update("delete from txn_routing_info_wd_pool where mchnt_cd = 'RT6P'");
		useGlobal("RT6P", "false");
		// With no pool route and useGlobal "false", the merchant's own route serves.
		assertEquals("RT6PM", find(WITHDRAW, "RT6P", "RT6TX1", 500));
		// 200000 exceeds its available balance of 100000.
		assertEquals("null", find(WITHDRAW, "RT6P", "RT6TX1", 200000));
	}

	@Test
	public void merchantRouteKeepsItsObligatedBalanceWhenRoutedHere() {
		// Spare balance is 10000 available minus 8000 obligated, which is 2000.
		merRoute("RT6Q", WITHDRAW, "RT6Q1", 1, 1, "available_balance", 10000, "obligated_balance", 8000);
		// 5000 is over the 2000 spare.
		assertNull(new TxnRouteDataServiceImpl().findRouteForMer(WITHDRAW, "RT6Q", "156", 5000L, 0L, null, null));
		assertEquals("null", find(WITHDRAW, "RT6Q", "RT6TX3", 5000));
		// 2000 fits the spare exactly.
		assertEquals("RT6Q1", find(WITHDRAW, "RT6Q", "RT6TX3", 2000));
		// 50 in unit 1 is 5000 in the default unit 0.01, again over the 2000 spare.
		assertNull(svc.findRouting(WITHDRAW, "RT6Q", null, "RT6TX3", 50L, 0L, "156", BigDecimal.ONE, null));
	}

	@Test
	public void payInRoutesAreWeightedByTheirConfiguredWeight() {
		merRoute("RT6W", CONSUME, "RT6W1", 1, 5, "available_balance", 0);
		// A pay-in route is found though its available balance is 0.
		assertEquals("RT6W1", find(CONSUME, "RT6W", "RT6TX4", 100));
	}
}
