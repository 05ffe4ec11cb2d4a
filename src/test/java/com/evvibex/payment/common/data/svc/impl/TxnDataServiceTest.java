/*
 * Checks that a record inserted from a request map and later updated from a response map keeps the
 * fee, T0 and exchange fields the response lacks, both on the TransLog object and in the stored
 * row. A second test drives Validate_OK from Requested with an order date two months back and
 * finds the order and log in that month's tables, not in the current month's. An order date that
 * is not a valid date makes the trigger throw ChnlBizException with code 10Z1001.
 */
package com.evvibex.payment.common.data.svc.impl;

import static org.junit.Assert.*;

import com.evvibex.payment.common.constants.TxnStateEnums.EVENT;
import com.evvibex.payment.common.constants.TxnStateEnums.STATE;
import com.evvibex.payment.common.data.model.TransLog;
import com.evvibex.payment.common.data.svc.api.TxnStateContext;
import com.evvibex.payment.common.data.utils.TxnDataUtils;
import com.evvibex.payment.common.exception.ChnlBizException;
import com.evvibex.payment.common.utils.Converter;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * Transaction records: written by the state machine or directly, read back and updated by
 * their keys, in the table of the order date's month.
 */
public class TxnDataServiceTest {
	private final TxnDataServiceImpl svc = new TxnDataServiceImpl();

	@Test
	public void recordUpdatedFromAResponseKeepsWhatTheResponseDoesNotCarry() {
		TxnFixture f = new TxnFixture();
		// The fixture splits "0121" into txnType "01" and txnSubType "21"; the amount is 10000.
		Map<String, String> req = f.request("R" + f.u, "0121", f.today, 10000);
		req.put("txnId", "T" + f.u);
		req.put("oId", "O" + f.u);
		req.put("txnFee", "300");
		req.put("t0Percent", "0.3");
		req.put("chnlT0Percent", "1");
		req.put("exCurrencyCode", "USDT");
		req.put("exUnit", "0.001");
		req.put("exAmount", "1.5");
		assertTrue(svc.insertTxRecord(req));

		Map<String, String> resp = new HashMap<String, String>();
		resp.put("txnId", "T" + f.u);
		resp.put("orderDate", f.today);
		resp.put("chnlRespCd", "00");
		resp.put("respCode", "0000");
		resp.put("txnStatus", "10");
		// The month derived from the order date names the trans_log table that is queried.
		String mon = TxnDataUtils.getMonth(f.today);
		TransLog tl = svc.queryTransLog("T" + f.u, mon);
		// The response has no fee, T0 or exchange entries, so the update must keep the values the
		// insert wrote.
		assertTrue(svc.updateTxRecordByTransLog(resp, tl));

		assertEquals("0.3", tl.getTxT0Percent());
		assertEquals("1", tl.getTxT0PercentChnl());
		assertEquals("USDT", tl.getExCurrency());
		// Reading the row directly checks what reached the database, not only the in-memory
		// record.
		Map<String, Object> row = TxnFixture.row("trans_log_" + mon, "trans_seq_id", "T" + f.u);
		// The response's txnStatus is stored in txn_state and its chnlRespCd in cups_rsp_cd.
		assertEquals("10", row.get("txn_state"));
		assertEquals("00", row.get("cups_rsp_cd"));
		// compareTo ignores scale, so a stored 0.0010 still matches 0.001.
		assertEquals(0, new BigDecimal("0.001").compareTo((BigDecimal) row.get("ex_unit")));
		assertEquals("USDT", row.get("ex_currency"));
		assertEquals("0.3", row.get("tx_t0_percent"));
		// Reading through Number lets any integral column type compare with 10000.
		assertEquals(10000L, ((Number) row.get("trans_at")).longValue());
	}

	@Test
	public void recordsGoToTheTablesOfTheOrderDatesMonth() {
		TxnFixture f = new TxnFixture();
		Calendar c = Calendar.getInstance();
		// Two months back puts the order month apart from the current month, which the count below
		// searches.
		c.add(Calendar.MONTH, -2);
		String orderDate = Converter.dateToString(c.getTime());
		String mon = TxnDataUtils.getMonth(orderDate);
		Map<String, String> m = f.request("M" + f.u, "0121", orderDate, 10000);
		// Validate_OK from Requested writes the order and the log and adds txnId and oId to m.
		new TxnStateTransitServiceImpl().trigger(EVENT.Validate_OK, new TxnStateContext(STATE.Requested, m));

		String txnId = m.get("txnId");
		assertEquals(STATE.Ordered.getCode(), TxnFixture.row("order_" + mon, "order_seq_id", m.get("oId")).get("state"));
		// No copy lands in the current month's table.
		assertEquals(0, (int) TxnFixture.db().queryForObject("select count(*) from trans_log_" + TxnDataUtils.getMonth()
				+ " where trans_seq_id = ?", Integer.class, txnId));
		assertNotNull(svc.queryTransLog(txnId, mon));
		assertNotNull(svc.queryTransLogByMerOrdId(f.mer, "M" + f.u, orderDate));
		// without a month only this month and the one 24 hours back are searched
		assertNull(svc.queryTransLog(txnId, null));

		// The thirteenth month makes this order date invalid.
		Map<String, String> bad = f.request("B" + f.u, "0121", "20241301", 10000);
		try {
			new TxnStateTransitServiceImpl().trigger(EVENT.Validate_OK, new TxnStateContext(STATE.Requested, bad));
			fail();
		} catch (ChnlBizException e) {
			assertEquals("10Z1001", e.getErrorCode());
		}
	}
}
