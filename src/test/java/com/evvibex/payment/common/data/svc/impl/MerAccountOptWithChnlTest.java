/*
 * Drives MerAccountOptDataSvcImpl's postings that take two MchntAccOptInfo: one for the merchant
 * account under channel "00" and one for the channel-merchant account under T4W. Before each test
 * a new CNY account is opened on both sides. merOpt and chnlOpt fix the available shares at 0.3
 * and 0.5, so one call produces different balances on each side. The tests cover balances and day
 * counters, refusals on either side that must leave both accounts and their flows unchanged, unit
 * conversion, and the minimum-balance service check that reads merchant parameters.
 */
package com.evvibex.payment.common.data.svc.impl;

import static com.evvibex.payment.common.data.svc.impl.AccTestData.bal;
import static com.evvibex.payment.common.data.svc.impl.AccTestData.flowTypes;
import static com.evvibex.payment.common.data.svc.impl.AccTestData.newId;
import static org.junit.Assert.*;

import com.evvibex.payment.common.data.model.ChnlMchntAccountInfo;
import com.evvibex.payment.common.data.model.MerParams;
import com.evvibex.payment.common.data.model.ext.MchntAccOptInfo;
import com.evvibex.payment.common.data.svc.ChnlMchntAccountOptDataSvc;
import com.evvibex.payment.common.data.svc.MerAccountOptDataSvc;
import com.evvibex.payment.common.enums.CurrencyEnums.CurrType;
import com.evvibex.payment.common.exception.ChnlBizException;
import com.evvibex.payment.common.utils.Converter;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;

/**
 * Postings of a transaction on the merchant account and the channel-merchant account together
 * (MerAccountOptDataSvc.*WithChnl).
 */
public class MerAccountOptWithChnlTest {
	private static final BigDecimal CENT = new BigDecimal("0.01");
	private static final String CHNL = "T4W";
	/** the flow rows go into the month of the transaction date */
	private static final String TODAY = Converter.dateToString(new Date());

	private final MerAccountOptDataSvc merSvc = new MerAccountOptDataSvcImpl();
	private final ChnlMchntAccountOptDataSvc chnlSvc = new ChnlMchntAccountOptDataSvcImpl();
	/**
	 * Both codes are new for every test and are set in openAccounts.
	 */
	private String mer;
	private String chnlMer;

	@Before
	public void openAccounts() {
		mer = newId("AW");
		chnlMer = newId("AWC");
		merSvc.createAccountWithCurrency("00", mer, CurrType._156);
		chnlSvc.createAccountWithCurrency(CHNL, chnlMer, CurrType._156);
	}

	private MchntAccOptInfo merOpt(String amt, String fee, BigDecimal unit) {
		// After the currency come the amount, the fee, the share sent to available and the unit,
		// as the income balances show.
		return new MchntAccOptInfo("00", mer, "156", amt, fee, "0.3", unit);
	}

	private MchntAccOptInfo chnlOpt(String amt, String fee, BigDecimal unit) {
		return new MchntAccOptInfo(CHNL, chnlMer, "156", amt, fee, "0.5", unit);
	}

	private ChnlMchntAccountInfo merAcc() {
		return merSvc.queryCurrentAcc("00", mer, "156");
	}

	private ChnlMchntAccountInfo chnlAcc() {
		return chnlSvc.queryCurrentAcc(CHNL, chnlMer, "156");
	}

	@Test
	public void incomeAndWithdrawPostBothAccounts() {
		merSvc.incomeWithChnl(merOpt("1000", "30", CENT), chnlOpt("1000", "20", CENT), "TW1", TODAY, "101010",
				"00", "SYS", "income");
		// merchant: 970 net, 30% available; channel: 980 net, 50% available
		assertEquals("291/679/0", bal(merAcc()));
		assertEquals("490/490/0", bal(chnlAcc()));
		// The day counters take the gross 1000 and the fee, and count the transaction once.
		assertEquals(Long.valueOf(1000), merAcc().getDaytxnamt());
		assertEquals(Long.valueOf(30), merAcc().getDaytxnfee());
		assertEquals(Long.valueOf(1), merAcc().getDaytxncount());
		assertEquals(Long.valueOf(20), chnlAcc().getDaytxnfee());

		merSvc.withdrawTryWithChnl(merOpt("100", "5", CENT), chnlOpt("100", "3", CENT), "TW2", TODAY, "101011",
				"31", "SYS", "withdraw");
		// Each try moves the amount plus the fee out of available. Merchant: 291 − 105 = 186, with
		// 105 frozen. Channel: 490 − 103 = 387, with 103 frozen.
		assertEquals("186/679/105", bal(merAcc()));
		assertEquals("387/490/103", bal(chnlAcc()));
		merSvc.withdrawCommitWithChnl(merOpt("100", "5", CENT), chnlOpt("100", "3", CENT), "TW2", TODAY,
				"101012", "32", "SYS", "withdraw");
		assertEquals("186/679/0", bal(merAcc()));
		assertEquals("387/490/0", bal(chnlAcc()));
		// After the commit, the day withdraw counters hold the amount 100 and one withdrawal.
		assertEquals(Long.valueOf(100), merAcc().getDaywithdrawamt());
		assertEquals(Long.valueOf(1), chnlAcc().getDaywithdrawcount());

		assertEquals(Arrays.asList("00", "31", "32"), flowTypes("00", mer));
		assertEquals(Arrays.asList("00", "31", "32"), flowTypes(CHNL, chnlMer));

		// operate type 90 resets the day counters and leaves the balances
		merSvc.frozen("00", mer, "0", "156", CENT, "90", "SYS", "reset");
		chnlSvc.frozen(CHNL, chnlMer, "0", "156", CENT, "90", "SYS", "reset");
		for (ChnlMchntAccountInfo acc : Arrays.asList(merAcc(), chnlAcc())) {
			assertEquals(Arrays.asList(0L, 0L, 0L, 0L, 0L, 0L), Arrays.asList(acc.getDaytxnamt(), acc.getDaytxnfee(),
					acc.getDaytxncount(), acc.getDaywithdrawamt(), acc.getDaywithdrawfee(), acc.getDaywithdrawcount()));
		}
		assertEquals("186/679/0", bal(merAcc()));

		// an odd channel net split in half: available takes the rounded half, T1 the rest
		merSvc.incomeWithChnl(merOpt("11", "0", CENT), chnlOpt("11", "0", CENT), "TW3", TODAY, "101013", "00",
				"SYS", "income");
		// 11 × 0.5 = 5.5: available gets 6 (387 + 6 = 393) and T1 gets 5 (490 + 5 = 495).
		assertEquals("393/495/0", bal(chnlAcc()));
	}

	@Test
	public void aPostingChangesBothAccountsOrNeither() {
		merSvc.incomeWithChnl(merOpt("1000", "30", CENT), chnlOpt("1000", "20", CENT), "TN1", TODAY, "101010",
				"00", "SYS", "income");
		try {
			// the merchant (291 available) could pay 200, the channel merchant (490) could not pay 200 + fee 300
			merSvc.withdrawTryWithChnl(merOpt("200", "0", CENT), chnlOpt("200", "300", CENT), "TN2", null, null, "31",
					"SYS", null);
			fail();
		} catch (ChnlBizException e) {
			assertEquals("01Z0121", e.getErrorCode());
		}
		// The merchant side could have paid, yet neither account changed and neither gained a flow
		// beyond the income.
		assertEquals("291/679/0", bal(merAcc()));
		assertEquals("490/490/0", bal(chnlAcc()));
		assertEquals(Arrays.asList("00"), flowTypes("00", mer));
		assertEquals(Arrays.asList("00"), flowTypes(CHNL, chnlMer));

		// no channel account in this currency: the merchant account is not credited either
		try {
			merSvc.incomeWithChnl(merOpt("1000", "30", CENT), new MchntAccOptInfo(CHNL, newId("AWX"), "156", "1000", "20",
					"0.5", CENT), "TN3", null, null, "00", "SYS", null);
			fail();
		} catch (ChnlBizException e) {
			// A channel merchant with no account in 156 yields 01Z0110.
			assertEquals("01Z0110", e.getErrorCode());
		}
		assertEquals("291/679/0", bal(merAcc()));
		assertEquals(Collections.singletonList("00"), flowTypes("00", mer));
	}

	@Test
	public void amountsInAnotherUnitAreConvertedToTheDefaultUnit() {
		// In unit 1, 10 becomes 1000 and the fees 0.3 and 0.2 become 30 and 20 in the default
		// unit, so the balances match the CENT income case.
		merSvc.incomeWithChnl(merOpt("10", "0.3", BigDecimal.ONE), chnlOpt("10", "0.2", BigDecimal.ONE), "TU1",
				TODAY, "101010", "00", "SYS", "income");
		assertEquals("291/679/0", bal(merAcc()));
		assertEquals("490/490/0", bal(chnlAcc()));

		// a success adjusted to failed takes the net income back in its own currency
		merSvc.createAccountWithCurrency("00", mer, CurrType._704);
		chnlSvc.createAccountWithCurrency(CHNL, chnlMer, CurrType._704);
		// Share "1" sends the whole net to available.
		MchntAccOptInfo m = new MchntAccOptInfo("00", mer, "704", "80", "0", "1", BigDecimal.ONE);
		MchntAccOptInfo c = new MchntAccOptInfo(CHNL, chnlMer, "704", "80", "0", "1", BigDecimal.ONE);
		merSvc.incomeWithChnl(m, c, "TU2", TODAY, "101011", "00", "SYS", null);
		m.setTxnAmt("30");
		c.setTxnAmt("30");
		merSvc.paymentAdjustSuccessToFailWithChnl(m, c, "TU2", TODAY, "101012", "14", "SYS", null);
		// 80 was credited and 30 taken back, leaving 50 in unit 1, which 704's default unit of
		// 0.01 stores as 5000.
		assertEquals("5000/0/0", bal(merSvc.queryCurrentAcc("00", mer, "704")));
		assertEquals("5000/0/0", bal(chnlSvc.queryCurrentAcc(CHNL, chnlMer, "704")));
		// The CNY account is untouched by the 704 postings.
		assertEquals("291/679/0", bal(merAcc()));
	}

	@Test
	public void serviceCheckRefusesBelowTheMinimumBalance() {
		merSvc.incomeWithChnl(merOpt("1000", "30", CENT), chnlOpt("1000", "20", CENT), "TS1", TODAY, "101010",
				"00", "SYS", "income");
		try {
			// default minimum 500 (yuan) and the fee
			merSvc.serviceCheckWithChnl(merOpt("0", "10", CENT), chnlOpt("0", "5", CENT), "TS2", null, null, "71", "SYS",
					null);
			fail();
		} catch (ChnlBizException e) {
			// 291 available, that is 2.91 yuan, cannot cover the default minimum plus the fee, so
			// the check fails with 33Z0004.
			assertEquals("33Z0004", e.getErrorCode());
		}
		// A MinBalance of 2, read in yuan like the default, lowers each side's minimum. 200 + 10 =
		// 210 fits in the merchant's 291, and 200 + 5 fits in the channel's 490, so the repeated
		// check passes.
		new MerParamsDataSvcImpl().insert(minBalance("00", mer));
		new MerParamsDataSvcImpl().insert(minBalance(CHNL, chnlMer));
		merSvc.serviceCheckWithChnl(merOpt("0", "10", CENT), chnlOpt("0", "5", CENT), "TS2", null, null, "71", "SYS",
				null);
	}

	/**
	 * Builds the SYS.SVC parameter row the service check reads; orderSeq is left unset.
	 */
	private static MerParams minBalance(String chnl, String mchnt) {
		MerParams p = new MerParams();
		p.setChnlId(chnl);
		p.setMchntCd(mchnt);
		p.setParamCat("SYS.SVC");
		p.setParamId("MinBalance");
		p.setParamValue("2");
		return p;
	}
}
