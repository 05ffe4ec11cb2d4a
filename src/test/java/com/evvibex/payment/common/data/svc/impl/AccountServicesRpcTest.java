package com.evvibex.payment.common.data.svc.impl;

import static com.evvibex.payment.common.data.svc.impl.AccTestData.bal;
import static com.evvibex.payment.common.data.svc.impl.AccTestData.newId;
import static org.junit.Assert.*;

import com.evvibex.payment.common.data.model.ext.MchntAccOptInfo;
import com.evvibex.payment.common.data.svc.ChnlMchntAccountOptDataSvc;
import com.evvibex.payment.common.data.svc.MerAccountOptDataSvc;
import com.evvibex.payment.common.enums.CurrencyEnums.CurrType;
import com.evvibex.payment.common.exception.ChnlBizException;
import com.evvibex.payment.proxy.Service;
import com.evvibex.payment.proxy.ServiceProxy;
import com.evvibex.payment.service.ChnlMerAccService;

import java.math.BigDecimal;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The account services as served by the RPC (service.properties) and reached through proxy.properties.
 */
public class AccountServicesRpcTest {
	private static final BigDecimal CENT = new BigDecimal("0.01");

	@BeforeClass
	public static void publish() throws Exception {
		Service.publish();
	}

	@Test
	public void accountServicesAreServedOverTheRpc() {
		ChnlMerAccService accSvc = ServiceProxy.getService(ChnlMerAccService.class);
		ChnlMchntAccountOptDataSvc chnlSvc = ServiceProxy.getService(ChnlMchntAccountOptDataSvc.class);
		MerAccountOptDataSvc merSvc = ServiceProxy.getService(MerAccountOptDataSvc.class);
		String chnlMer = newId("AR");
		String mer = newId("AR");

		// arguments in the order of the implementations: (chnlId, merId, ...)
		accSvc.createAccountWithCurrency("T4R", chnlMer, CurrType._156);
		merSvc.createAccountWithCurrency("00", mer, CurrType._156);
		merSvc.incomeWithChnl(new MchntAccOptInfo("00", mer, "156", "1000", "30", "0.3", CENT),
				new MchntAccOptInfo("T4R", chnlMer, "156", "1000", "20", "0.5", CENT), "TR1", null, null, "00", "SYS",
				null);
		assertEquals("291/679/0", bal(merSvc.queryCurrentAcc("00", mer, "156")));
		assertEquals("490/490/0", bal(chnlSvc.queryCurrentAcc("T4R", chnlMer, "156")));

		try {
			chnlSvc.frozen("T4R", chnlMer, "491", "156", CENT, "40", "op", null);
			fail();
		} catch (ChnlBizException e) {
			assertEquals("01Z0211", e.getErrorCode());
		}
		assertEquals("490/490/0", bal(chnlSvc.queryCurrentAcc("T4R", chnlMer, "156")));
	}
}
