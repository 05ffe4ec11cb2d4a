package com.evvibex.payment;

import static org.junit.Assert.*;

import com.evvibex.payment.common.constants.TxnStateEnums.EVENT;
import com.evvibex.payment.common.constants.TxnStateEnums.STATE;
import com.evvibex.payment.common.data.model.MerParams;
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
import com.evvibex.payment.common.enums.CurrencyEnums.CurrType;
import com.evvibex.payment.proxy.ServiceProxy;
import com.evvibex.payment.service.ChnlMerAccService;
import com.evvibex.payment.service.SessionUtilService;

import java.math.BigDecimal;

import org.junit.Test;

/**
 * Every service of service.properties as a client of the program reaches it: served by
 * Service.publish(), called through the proxies of proxy.properties.
 */
public class ServicesRpcTest {

	@Test
	public void everyPublishedServiceAnswersOverTheRpc() {
		assertEquals(24, ServiceProxy.getService(SessionUtilService.class).nextSeq("COMMON24").length());

		MerParamsDataSvc params = ServiceProxy.getService(MerParamsDataSvc.class);
		params.deleteByMer("T3", "RPCMER");
		MerParams p = new MerParams();
		p.setChnlId("T3");
		p.setMchntCd("RPCMER");
		p.setParamCat("SYS");
		p.setParamId("MinBalance");
		p.setParamValue("500");
		params.insert(p);
		assertEquals("500", params.select(new MerParamsKey("T3", "RPCMER", "SYS", "MinBalance")).getParamValue());

		DAO.getJdbcTemplate().update("delete from mchnt_info where mchnt_cd = 'RPCMER'");
		DAO.getJdbcTemplate().update("insert into mchnt_info (mchnt_cd, mchnt_cn_nm) values ('RPCMER', 'Rpc shop')");
		QueryService query = ServiceProxy.getService(QueryService.class);
		assertEquals("Rpc shop", query.queryMerchInfo("RPCMER").getMchntCnNm());
		DAO.getJdbcTemplate().update("delete from exchange_rate where cat = 'RPC'");
		DAO.getJdbcTemplate().update("insert into exchange_rate (cat, int_trans_cd, currency, currency_target, valid, amount,"
				+ " unit, amount_target, unit_target) values ('RPC', '*', '840', '156', '1', 1, 100, 7, 1)");
		assertEquals(0, new BigDecimal("14").compareTo(
				query.calcExchangeRate("RPC", "0101", new BigDecimal("200"), BigDecimal.ONE, "840", "156").getAmountTarget()));
		assertEquals(0, new BigDecimal("7").compareTo(ServiceProxy.getService(TxnDataService.class)
				.queryExchangeRate("RPC", "0101", "840", "156").getAmountTarget()));

		assertNotNull(ServiceProxy.getService(HsmKeysDataSvc.class).selectAll());
		assertTrue(ServiceProxy.getService(MerBanksService.class).select("RPCMER", "1").isEmpty());
		assertTrue(ServiceProxy.getService(RiskUtilService.class).isValid("RPC", "RPCMER"));

		String mer = "RPC" + System.nanoTime();
		MerAccountOptDataSvc merAcc = ServiceProxy.getService(MerAccountOptDataSvc.class);
		merAcc.createAccountWithCurrency("00", mer, CurrType._156);
		assertEquals(Long.valueOf(0), merAcc.queryCurrentAcc("00", mer, "156").getAvailableBalance());
		ServiceProxy.getService(ChnlMerAccService.class).createAccountWithCurrency("T4R", mer, CurrType._156);
		assertNotNull(ServiceProxy.getService(ChnlMchntAccountOptDataSvc.class).queryCurrentAcc("T4R", mer, "156"));

		assertTrue(ServiceProxy.getService(TxnStateTransitService.class).canTransit(STATE.Requested, EVENT.Validate_OK));
		assertNull(ServiceProxy.getService(TxnSettleDataService.class).queryMerSettleInfo("T4R", mer, "0121"));
		assertTrue(ServiceProxy.getService(TxnRouteDataService.class).checkCardBinBlackList(""));
		assertTrue(ServiceProxy.getService(TxnGlobalRouteDataService.class).queryTxnPooledRouting("T4R", mer, "5210").isEmpty());
	}
}
