package com.evvibex.payment.common.data.svc.impl;

import static org.junit.Assert.*;

import com.evvibex.payment.common.constants.TxnStateEnums.EVENT;
import com.evvibex.payment.common.constants.TxnStateEnums.STATE;
import com.evvibex.payment.common.data.svc.TxnDataService;
import com.evvibex.payment.common.data.svc.TxnSettleDataService;
import com.evvibex.payment.common.data.svc.TxnStateTransitService;
import com.evvibex.payment.common.data.svc.api.TxnStateContext;
import com.evvibex.payment.common.data.utils.TxnDataUtils;
import com.evvibex.payment.proxy.Service;
import com.evvibex.payment.proxy.ServiceProxy;

import java.math.BigDecimal;
import java.util.Map;

import org.junit.Test;

/**
 * The transaction services as a client of the program reaches them: published from
 * service.properties, called through the proxies of proxy.properties.
 */
public class TxnServicesRpcTest {

	@Test
	public void transactionCreatedAndReadOverTheRpc() throws Exception {
		Service.publish();
		TxnStateTransitService states = ServiceProxy.getService(TxnStateTransitService.class);
		TxnDataService data = ServiceProxy.getService(TxnDataService.class);
		TxnSettleDataService settle = ServiceProxy.getService(TxnSettleDataService.class);

		TxnFixture f = new TxnFixture();
		Map<String, String> m = f.request("P" + f.u, "0121", f.today, 10000);
		TxnStateContext ctx = states.trigger(EVENT.Validate_OK, new TxnStateContext(STATE.Requested, m));
		assertEquals(STATE.Ordered.getCode(), ctx.getState().getCode());

		String mon = TxnDataUtils.getMonth(f.today);
		String oId = ctx.getContext().get("oId");
		assertEquals(STATE.Ordered.getCode(), data.queryOrderByKey(oId, mon).getState());
		assertEquals(oId, data.queryTransLog(ctx.getContext().get("txnId"), mon).getOrderSeqId());
		TxnLimitAndSettleTest.terms(f.chnl, f.chnlMer, "0121", null, "{\"fixRate\":0.01}");
		assertEquals("{\"fixRate\":0.01}", settle.queryMerSettleInfo(f.chnl, f.chnlMer, "0121").getSettleAlgorithm());
		TxnFixture.db().update("insert into exchange_rate (cat, int_trans_cd, currency, currency_target, valid, amount, unit, amount_target, unit_target)"
				+ " values (?, '*', 'USDT', '156', '1', 1, 1, 7.1, 1)", f.u);
		assertEquals(0, new BigDecimal("7.1").compareTo(data.queryExchangeRate(f.u, "0121", "USDT", "156").getAmountTarget()));
	}
}
