/*
 * Drives transactions through TxnStateTransitServiceImpl one event at a time. Each test checks the
 * resulting state, the month's order, trans_log and withdraw_log rows, and the three balances of
 * merchant "00" and of the channel. The cases are a successful consume, a withdrawal refused by
 * the channel, a manual adjustment that reverses a success, an event the table refuses, and a
 * refused route. The last test makes two lockAndTrigger calls on one txnId, which must run one
 * after the other.
 */
package com.evvibex.payment.common.data.svc.impl;

import static org.junit.Assert.*;

import com.evvibex.payment.common.constants.TxnStateEnums.EVENT;
import com.evvibex.payment.common.constants.TxnStateEnums.STATE;
import com.evvibex.payment.common.data.svc.api.TxnStateContext;
import com.evvibex.payment.common.data.svc.api.TxnStateTableEntry;
import com.evvibex.payment.common.data.svc.api.TxnStateTransitListener;
import com.evvibex.payment.common.data.svc.impl.act.UpdateTxnForRespActHandler;
import com.evvibex.payment.common.data.utils.TxnDataUtils;
import com.evvibex.payment.common.exception.ChnlBizException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * Transactions driven through the state table with the account postings of its actions.
 */
public class TxnStateTransitServiceTest {
	private final TxnStateTransitServiceImpl svc = new TxnStateTransitServiceImpl();

	/** A consume of 10000 fen, fee 300 (channel 100), created, sent and answered with success. */
	static TxnStateContext consumeToOk(TxnStateTransitServiceImpl svc, TxnFixture f, Map<String, String> m, String t0,
			String chnlT0) {
		// Requested goes to Ordered, then to Started, with an assert after each step. The final
		// Result_OK context is returned unchecked, so each caller asserts the state it expects.
		TxnStateContext ctx = svc.trigger(EVENT.Validate_OK, new TxnStateContext(STATE.Requested, m));
		assertEquals(STATE.Ordered, ctx.getState());
		// Routing data, with fee 300 and channel fee 100, is put in place between the two events,
		// before RouteAndRisk_OK fires.
		f.routed(m, 300, 100, t0, chnlT0);
		ctx = svc.trigger(EVENT.RouteAndRisk_OK, ctx);
		assertEquals(STATE.Started, ctx.getState());
		// These fields form a successful channel answer: a channel order ID, channel code 00 and
		// response 0000.
		m.put("chnlOrderId", "CO" + f.u);
		m.put("chnlRespCd", "00");
		m.put("respCode", "0000");
		return svc.trigger(EVENT.Result_OK, ctx);
	}

	@Test
	public void consumeIsCreatedSentAndCommittedWithBothBalancesPosted() {
		TxnFixture f = new TxnFixture().accounts(0, 0);
		Map<String, String> m = TxnFixture.byIntTxnType(f.request("C" + f.u, "0121", f.today, 10000));
		// The 0.3 passed here matches the 30% share in the merchant balances. The adjustment test
		// passes 1 and gets all 9700 in the first slot.
		TxnStateContext ctx = consumeToOk(svc, f, m, "0.3", "1");
		assertEquals(STATE.OK, ctx.getState());

		String mon = TxnDataUtils.getMonth(f.today);
		assertEquals(STATE.OK.getCode(), TxnFixture.row("order_" + mon, "order_seq_id", m.get("oId")).get("state"));
		Map<String, Object> tl = TxnFixture.row("trans_log_" + mon, "trans_seq_id", m.get("txnId"));
		// txn_state is 10 for a committed transaction and 20 for a failed one, as the later tests
		// show.
		assertEquals("10", tl.get("txn_state"));
		assertEquals("CO" + f.u, tl.get("chnl_order_id"));
		assertEquals(300L, ((Number) tl.get("trans_fee")).longValue());
		assertEquals("http://127.0.0.1/pay/" + f.u, tl.get("mchnt_back_url"));
		// merchant: (10000 - 300) split 30% available, 70% T1; channel: 10000 - 100 all available
		assertArrayEquals(new long[] { 2910, 6790, 0 }, f.balances("00"));
		assertArrayEquals(new long[] { 9900, 0, 0 }, f.balances(f.chnl));
	}

	@Test
	public void withdrawalRefusedByTheChannelIsRolledBack() {
		TxnFixture f = new TxnFixture().accounts(100000, 100000);
		Map<String, String> m = TxnFixture.byIntTxnType(f.request("W" + f.u, "5210", f.today, 5000));
		// A withdrawal enters through ValidateWithdraw_OK and waits in PeddingAppr until Approve.
		TxnStateContext ctx = svc.trigger(EVENT.ValidateWithdraw_OK, new TxnStateContext(STATE.Requested, m));
		assertEquals(STATE.PeddingAppr, ctx.getState());
		ctx = svc.trigger(EVENT.Approve, ctx);
		f.routed(m, 200, 150, "1", "1");
		ctx = svc.trigger(EVENT.RouteAndRisk_OK, ctx);
		// Routing moves amount plus fee from the first slot to the third. The merchant holds 5000
		// + 200 = 5200 and keeps 94800; the channel holds 5000 + 150 = 5150 and keeps 94850.
		assertArrayEquals(new long[] { 94800, 0, 5200 }, f.balances("00"));
		assertArrayEquals(new long[] { 94850, 0, 5150 }, f.balances(f.chnl));

		m.put("chnlRespCd", "E1");
		m.put("chnlRespMsg", "refused");
		// The refusal returns both parties to exactly 100000 available, with nothing held.
		ctx = svc.trigger(EVENT.Result_Failed, ctx);
		assertEquals(STATE.Failed, ctx.getState());
		assertArrayEquals(new long[] { 100000, 0, 0 }, f.balances("00"));
		assertArrayEquals(new long[] { 100000, 0, 0 }, f.balances(f.chnl));

		String mon = TxnDataUtils.getMonth(f.today);
		assertEquals(STATE.Failed.getCode(), TxnFixture.row("order_" + mon, "order_seq_id", m.get("oId")).get("state"));
		Map<String, Object> tl = TxnFixture.row("trans_log_" + mon, "trans_seq_id", m.get("txnId"));
		assertEquals("20", tl.get("txn_state"));
		// trans_log keeps the service's own code 60Z2052, while the channel's E1 goes to
		// withdraw_log.
		assertEquals("60Z2052", tl.get("rsp_cd"));
		Map<String, Object> wl = TxnFixture.row("withdraw_log_" + mon, "order_seq_id", m.get("oId"));
		assertEquals("20", wl.get("order_state"));
		assertEquals("E1", wl.get("cups_rsp_cd"));
	}

	@Test
	public void manualAdjustmentTurnsASuccessIntoAFailure() {
		TxnFixture f = new TxnFixture().accounts(0, 0);
		// Unlike the other tests, this context is not passed through byIntTxnType; the second half
		// repeats the case with it.
		Map<String, String> m = f.request("A" + f.u, "0121", f.today, 10000);
		consumeToOk(svc, f, m, "1", "1");
		assertArrayEquals(new long[] { 9700, 0, 0 }, f.balances("00"));

		// Adjusting the record directly, outside the state service, reverses both postings and
		// fails the order and trans_log. rsp_cd keeps the 0000 of the original success.
		new ChnlMerAccServiceImpl().adjustTxnRecord(m.get("txnId"), f.today, "14", "op1", "paid twice");

		assertArrayEquals(new long[] { 0, 0, 0 }, f.balances("00"));
		assertArrayEquals(new long[] { 0, 0, 0 }, f.balances(f.chnl));
		String mon = TxnDataUtils.getMonth(f.today);
		assertEquals(STATE.Failed.getCode(), TxnFixture.row("order_" + mon, "order_seq_id", m.get("oId")).get("state"));
		Map<String, Object> tl = TxnFixture.row("trans_log_" + mon, "trans_seq_id", m.get("txnId"));
		assertEquals("20", tl.get("txn_state"));
		assertEquals("人工调帐至失败状态(原状态=10)", tl.get("txn_state_msg"));
		assertEquals("0000", tl.get("rsp_cd"));

		// a context that names its type by intTxnType alone is posted back the same way
		TxnFixture g = new TxnFixture().accounts(0, 0);
		Map<String, String> n = TxnFixture.byIntTxnType(g.request("A" + g.u, "0121", g.today, 10000));
		TxnStateContext ctx = consumeToOk(svc, g, n, "1", "1");
		// adjOpType carries the same 14 that adjustTxnRecord was given above.
		n.put("adjOpType", "14");
		assertEquals(STATE.Failed, svc.trigger(EVENT.AdjustTxn_Failed, ctx).getState());
		assertArrayEquals(new long[] { 0, 0, 0 }, g.balances("00"));
		assertArrayEquals(new long[] { 0, 0, 0 }, g.balances(g.chnl));
	}

	@Test
	public void invalidTransitionIsRefusedAndLeavesTheOrder() {
		TxnFixture f = new TxnFixture().accounts(0, 0);
		Map<String, String> m = f.request("I" + f.u, "0121", f.today, 10000);
		TxnStateContext ctx = svc.trigger(EVENT.Validate_OK, new TxnStateContext(STATE.Requested, m));
		// canTransit reports the refusal without changing anything; trigger itself then throws
		// 35Z1001.
		assertFalse(svc.canTransit(STATE.Ordered, EVENT.Result_OK));
		try {
			svc.trigger(EVENT.Result_OK, ctx);
			fail();
		} catch (ChnlBizException e) {
			assertEquals("35Z1001", e.getErrorCode());
		}
		// The refused trigger leaves both the context and the stored order in Ordered.
		assertEquals(STATE.Ordered, ctx.getState());
		String mon = TxnDataUtils.getMonth(f.today);
		assertEquals(STATE.Ordered.getCode(), TxnFixture.row("order_" + mon, "order_seq_id", m.get("oId")).get("state"));
	}

	@Test
	public void responseUpdateOfAMissingRecordFails() {
		TxnFixture f = new TxnFixture();
		try {
			// Nothing has created a record for this request, so the response update has nothing to
			// change and fails with 01Z0019. null is passed as the first argument.
			new UpdateTxnForRespActHandler().act(null, new TxnStateContext(STATE.Started, f.request("U" + f.u, "0121", f.today, 1)));
			fail();
		} catch (ChnlBizException e) {
			assertEquals("01Z0019", e.getErrorCode());
		}
	}

	@Test
	public void refusedRouteFailsTheOrderAndItsRecordThenThrows() {
		TxnFixture f = new TxnFixture();
		Map<String, String> m = f.request("F" + f.u, "0121", f.today, 10000);
		TxnStateContext ctx = svc.trigger(EVENT.Validate_OK, new TxnStateContext(STATE.Requested, m));
		// The error stored on the context is what RouteAndRisk_Failed rethrows, after it has
		// failed the order and trans_log with that error's code 33.
		ctx.setLastError(new ChnlBizException("33", "limit"));
		try {
			svc.trigger(EVENT.RouteAndRisk_Failed, ctx);
			fail();
		} catch (ChnlBizException e) {
			assertEquals("33", e.getErrorCode());
		}
		String mon = TxnDataUtils.getMonth(f.today);
		assertEquals(STATE.Failed.getCode(), TxnFixture.row("order_" + mon, "order_seq_id", m.get("oId")).get("state"));
		Map<String, Object> tl = TxnFixture.row("trans_log_" + mon, "trans_seq_id", m.get("txnId"));
		assertEquals("20", tl.get("txn_state"));
		assertEquals("33", tl.get("rsp_cd"));
	}

	/**
	 * A second lockAndTrigger on the same txnId waits until the first has left its trigger, then
	 * runs.
	 */
	@Test
	public void lockIsHeldAcrossATrigger() throws Exception {
		final String txnId = "LOCK" + new TxnFixture().u;
		final CountDownLatch inFirst = new CountDownLatch(1);
		// release keeps A inside its transition, and inFirst signals that A has entered.
		final CountDownLatch release = new CountDownLatch(1);
		final List<String> seen = new CopyOnWriteArrayList<String>();
		TxnStateTransitListener l = new TxnStateTransitListener() {
			public void onInvalidTransition(TxnStateContext context, EVENT event) {
			}

			public void onTransition(TxnStateContext context, EVENT event, TxnStateTableEntry t) {
				String who = context.getContext().get("who");
				seen.add(who + ".in");
				// Only A blocks, and for at most 5 s, so a failing test cannot hang.
				if ("A".equals(who)) {
					inFirst.countDown();
					try {
						release.await(5, TimeUnit.SECONDS);
					} catch (InterruptedException e) {
					}
				}
			}

			public void onTransitionCommited(TxnStateContext context, EVENT event, TxnStateTableEntry t) {
				seen.add(context.getContext().get("who") + ".out");
			}
		};
		svc.addListener(l);
		try {
			Thread a = trigger(txnId, "A");
			assertTrue(inFirst.await(5, TimeUnit.SECONDS));
			Thread b = trigger(txnId, "B");
			// Half a second gives B time to reach the lock. One entry in seen shows that B has not
			// entered its transition while A holds the lock.
			Thread.sleep(500);
			assertEquals(1, seen.size()); // B waits for the lock
			long t = System.currentTimeMillis();
			release.countDown();
			a.join(5000);
			b.join(5000);
			// Both threads finish soon after release, not on a 5 s timeout.
			assertTrue(System.currentTimeMillis() - t < 3000);
			assertEquals("[A.in, A.out, B.in, B.out]", seen.toString());
		} finally {
			// Removed in finally, so the blocking listener does not outlive a failed assertion.
			svc.removeListener(l);
		}
	}

	/** OK --Result_OK--> OK runs only noop: no record is touched. */
	private Thread trigger(final String txnId, final String who) {
		Thread t = new Thread() {
			public void run() {
				Map<String, String> m = new HashMap<String, String>();
				m.put("txnId", txnId);
				m.put("who", who);
				// Both threads share only the txnId in their contexts; the first argument is null.
				svc.lockAndTrigger(null, EVENT.Result_OK, new TxnStateContext(STATE.OK, m));
			}
		};
		t.start();
		return t;
	}
}
