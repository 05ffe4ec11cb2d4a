/*
 * Writes rows straight to the database with JdbcTemplate, then reads them back through the RPC
 * proxy of each service. A passing assertion shows the call crossed the RPC and reached the same
 * data. Each run uses a fresh merchant code, so its rows do not clash with those of earlier runs.
 */
package com.evvibex.payment;

import static org.junit.Assert.*;

import com.evvibex.payment.common.constants.TxnStateEnums.EVENT;
import com.evvibex.payment.common.constants.TxnStateEnums.STATE;
import com.evvibex.payment.common.data.model.HsmKeys;
import com.evvibex.payment.common.data.model.MerParamsKey;
import com.evvibex.payment.common.data.svc.ChnlMchntAccountOptDataSvc;
import com.evvibex.payment.common.data.svc.DAO;
import com.evvibex.payment.common.data.svc.HsmKeysDataSvc;
import com.evvibex.payment.common.data.svc.MerAccountOptDataSvc;
import com.evvibex.payment.common.data.svc.MerBanksService;
import com.evvibex.payment.common.data.svc.MerParamsDataSvc;
import com.evvibex.payment.common.data.svc.QueryService;
import com.evvibex.payment.common.data.svc.RiskUtilService;
import com.evvibex.payment.common.data.svc.TxnDataService;
import com.evvibex.payment.common.data.svc.TxnGlobalRouteDataService;
import com.evvibex.payment.common.data.svc.TxnRouteDataService;
import com.evvibex.payment.common.data.svc.TxnSettleDataService;
import com.evvibex.payment.common.data.svc.TxnStateTransitService;
import com.evvibex.payment.common.data.svc.api.TxnStateContext;
import com.evvibex.payment.common.enums.CurrencyEnums.CurrType;
import com.evvibex.payment.proxy.ServiceProxy;
import com.evvibex.payment.service.ChnlMerAccService;
import com.evvibex.payment.service.SessionUtilService;

import java.math.BigDecimal;
import java.util.HashMap;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Every service of service.properties as a client of the program reaches it: served by
 * Service.publish(), called through the proxies of proxy.properties.
 */
public class ServicesRpcTest {

	@Test
	public void everyPublishedServiceAnswersOverTheRpc() {
		JdbcTemplate jdbc = DAO.getJdbcTemplate();
		// Appending System.nanoTime gives a merchant code that differs on each run, so inserts
		// keyed by it do not hit rows left by earlier runs.
		String mer = "RPC" + System.nanoTime();
		// A session sequence of category COMMON24 is expected to be 24 characters long.
		assertEquals(24, ServiceProxy.getService(SessionUtilService.class).nextSeq("COMMON24").length());

		// The param row is written directly, so the proxied select must read it from the same
		// database.
		jdbc.update("insert into mer_params (chnl_id, mchnt_cd, param_cat, param_id, param_value) values ('T3', ?, 'SYS', 'MinBalance', '500')", mer);
		assertEquals("500", ServiceProxy.getService(MerParamsDataSvc.class)
				.select(new MerParamsKey("T3", mer, "SYS", "MinBalance")).getParamValue());

		jdbc.update("insert into mchnt_info (mchnt_cd, mchnt_cn_nm) values (?, 'Rpc shop')", mer);
		assertEquals("Rpc shop", ServiceProxy.getService(QueryService.class).queryMerchInfo(mer).getMchntCnNm());
		// The rate row's transaction code is the wildcard '*', yet the query below asks for 0101,
		// so the service is expected to fall back to the wildcard row.
		jdbc.update("insert into exchange_rate (cat, int_trans_cd, currency, currency_target, valid, amount,"
				+ " unit, amount_target, unit_target) values (?, '*', '840', '156', '1', 1, 100, 7, 1)", mer);
		// compareTo is used rather than equals because BigDecimal equals also compares scale, so a
		// stored 7.00 would not equal 7.
		assertEquals(0, new BigDecimal("7").compareTo(ServiceProxy.getService(TxnDataService.class)
				.queryExchangeRate(mer, "0101", "840", "156").getAmountTarget()));

		jdbc.update("insert into hsm_keys (cat, keyId, keySubId, keyValue) values (?, 'TMK', '1', '00112233')", mer);
		HsmKeys key = new HsmKeys();
		key.setCat(mer);
		key.setKeyid("TMK");
		key.setKeysubid("1");
		assertEquals("00112233", ServiceProxy.getService(HsmKeysDataSvc.class).selectByKey(key).getKeyvalue());
		jdbc.update("insert into mer_banks (mchnt_cd, int_trans_cd, bank_num) values (?, '0101', 'BOC')", mer);
		assertEquals("BOC", ServiceProxy.getService(MerBanksService.class).select("0101", mer).get(0).getBankNum());

		RiskUtilService risk = ServiceProxy.getService(RiskUtilService.class);
		// Disabling the merchant through the proxy must be visible to the validity check on the
		// same service.
		risk.disableMncht("00", mer, 60, 0);
		assertFalse(risk.isMnchtValid("00", mer));

		MerAccountOptDataSvc merAcc = ServiceProxy.getService(MerAccountOptDataSvc.class);
		merAcc.createAccountWithCurrency("00", mer, CurrType._156);
		// A newly created account is expected to start with an available balance of zero.
		assertEquals(Long.valueOf(0), merAcc.queryCurrentAcc("00", mer, "156").getAvailableBalance());
		ServiceProxy.getService(ChnlMerAccService.class).createAccountWithCurrency("T4R", mer, CurrType._156);
		assertNotNull(ServiceProxy.getService(ChnlMchntAccountOptDataSvc.class).queryCurrentAcc("T4R", mer, "156"));

		// a state that comes back over the RPC is still the same state: a self-transition writes no order
		TxnStateTransitService states = ServiceProxy.getService(TxnStateTransitService.class);
		TxnStateContext ok = new TxnStateContext(STATE.OK, new HashMap<String, String>());
		assertFalse(states.willStateChanged(EVENT.Result_OK, ok));
		assertEquals(STATE.OK, states.trigger(EVENT.Result_OK, ok).getState());
		jdbc.update("insert into mchnt_settle_info (chnl_id, chnl_mchnt_cd, int_trans_cd, curr_cd, unit) values ('T4R', ?, '0121', '156', 0.01)", mer);
		assertEquals("0121", ServiceProxy.getService(TxnSettleDataService.class).queryMerSettleInfo("T4R", mer, "0121").getIntTransCd());
		// The fixed item is deleted before it is inserted, so reruns do not add a duplicate
		// blacklist row.
		jdbc.update("delete from risk_item_info_for_mer where group_id = 701 and item = '62259911'");
		jdbc.update("insert into risk_item_info_for_mer (chnl_id, mchnt_cd, group_id, item) values ('00', '0000', 701, '62259911')");
		assertFalse(ServiceProxy.getService(TxnRouteDataService.class).checkCardBinBlackList("6225991100001111"));
		jdbc.update("insert into txn_routing_info_wd_pool (mchnt_cd, int_trans_cd, curr_cd, chnl_id, chnl_mchnt_cd, route_status,"
				+ " account_state) values (?, '5210', '156', 'T4R', ?, '1', '1')", mer, mer);
		assertEquals(1, ServiceProxy.getService(TxnGlobalRouteDataService.class).queryTxnPooledRouting("5210", mer, "156").size());
		// Only the routing pool row is cleaned up here; the other rows inserted by this run stay
		// in the database.
		jdbc.update("delete from txn_routing_info_wd_pool where mchnt_cd = ?", mer);
	}
}
