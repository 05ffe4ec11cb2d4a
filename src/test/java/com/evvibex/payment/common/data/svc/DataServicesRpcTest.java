package com.evvibex.payment.common.data.svc;

import static org.junit.Assert.*;

import com.evvibex.payment.common.data.model.MerParams;
import com.evvibex.payment.common.data.model.MerParamsKey;
import com.evvibex.payment.proxy.ServiceProxy;

import java.math.BigDecimal;

import org.junit.Test;

/**
 * The parameter, key, bank, lookup and risk-block services as a client of the program reaches
 * them: served from service.properties, called through the proxies of proxy.properties.
 */
public class DataServicesRpcTest {

	@Test
	public void dataServicesAnswerOverTheRpc() {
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
		assertEquals("Rpc shop", ServiceProxy.getService(QueryService.class).queryMerchInfo("RPCMER").getMchntCnNm());
		DAO.getJdbcTemplate().update("delete from exchange_rate where cat = 'RPC'");
		DAO.getJdbcTemplate().update("insert into exchange_rate (cat, int_trans_cd, currency, currency_target, valid, amount,"
				+ " unit, amount_target, unit_target) values ('RPC', '*', '840', '156', '1', 1, 100, 7, 1)");
		assertEquals(0, new BigDecimal("14").compareTo(ServiceProxy.getService(QueryService.class)
				.calcExchangeRate("RPC", "0101", new BigDecimal("200"), BigDecimal.ONE, "840", "156").getAmountTarget()));

		assertNotNull(ServiceProxy.getService(HsmKeysDataSvc.class).selectAll());
		assertTrue(ServiceProxy.getService(MerBanksService.class).select("RPCMER", "1").isEmpty());
		assertTrue(ServiceProxy.getService(RiskUtilService.class).isValid("RPC", "RPCMER"));
	}
}
