package com.evvibex.payment.common.data.svc.impl;

import static org.junit.Assert.*;

import com.evvibex.payment.common.data.model.MchntSettleInfo;
import com.evvibex.payment.common.data.utils.TxnDataUtils;
import com.evvibex.payment.common.exception.ChnlBizException;
import com.evvibex.payment.service.mq.MqTestHost;

import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A merchant's limits (its terms under channel "00" with its account balances) and the settle
 * terms and fee of a channel merchant.
 */
public class TxnLimitAndSettleTest {

	/**
	 * Started once for the class, because a limit refusal is published and awaited through this
	 * host.
	 */
	@BeforeClass
	public static void startHost() throws Exception {
		MqTestHost.start();
	}

	/**
	 * A null txAmtMax leaves the terms without a per-transaction maximum.
	 */
	static void terms(String chnlId, String mchntCd, String intTransCd, Long txAmtMax, String alg) {
		TxnFixture.db().update("insert into mchnt_settle_info (chnl_id, chnl_mchnt_cd, int_trans_cd, curr_cd, unit, settle_algorithm, tx_amt_max)"
				+ " values (?, ?, ?, '156', 0.01, ?, ?)", chnlId, mchntCd, intTransCd, alg, txAmtMax);
	}

	@Test
	public void limitRefusalIsRefusedAndPublishedAsRiskEvent() throws Exception {
		TxnFixture f = new TxnFixture().accounts(0, 0);
		// Maximum 1000, fee 1% with a minimum of 5.
		terms("00", f.mer, "0121", 1000L, "{\"fixRate\":0.01,\"minFee\":5}");
		TxnRouteDataServiceImpl svc = new TxnRouteDataServiceImpl();
		Map<String, String> ctx = new HashMap<String, String>();
		try {
			svc.checkMerAccLimit("0121", f.mer, 5000L, 10L, "156", null, ctx, new HashMap<String, String>());
			fail();
		} catch (ChnlBizException e) {
			assertEquals("33", e.getErrorCode());
		}
		// the risk event as the log shipping delivers it: amount plus fee, merchant, type, currency
		Map<String, Object> event = MqTestHost.awaitSeqEvent("\"messageArgs\":[5010,\"" + f.mer + "\",\"0121\",\"156\"]");
		assertNotNull(event);
		assertTrue(String.valueOf(event.get("RenderedMessage")).contains("\"reason\":{\"code\":\"txn.req.amount.limit\""));

		// within the limit; a fee of 0 is taken from the merchant's settle algorithm
		svc.checkMerAccLimit("0121", f.mer, 800L, 0L, "156", null, ctx, new HashMap<String, String>());
		// 800 * 0.01 = 8, which is above the minimum of 5.
		assertEquals("8", ctx.get("txnFee"));
	}

	@Test
	public void settleInfoAndFeeOfAChannelMerchant() {
		TxnFixture f = new TxnFixture();
		terms(f.chnl, f.chnlMer, "0122", null, "{\"fixRate\":0.006,\"minFee\":100,\"maxFee\":5000}");
		TxnSettleDataServiceImpl svc = new TxnSettleDataServiceImpl();
		// Only 0122 terms exist for this channel merchant, and those are the ones returned.
		MchntSettleInfo info = svc.queryMerSettleInfo(f.chnl, f.chnlMer, "0121", "0122");
		assertEquals("0122", info.getIntTransCd());
		assertEquals(Long.valueOf(100), TxnDataUtils.calcTxnFee(10000L, info)); // 60, raised to the minimum
		// 100000 * 0.006 = 600, between the minimum of 100 and the maximum of 5000.
		assertEquals(Long.valueOf(600), TxnDataUtils.calcTxnFee(100000L, info));
		// No terms exist for 5210, so the result is null rather than an exception.
		assertNull(svc.queryMerSettleInfo(f.chnl, f.chnlMer, "5210"));
	}
}
