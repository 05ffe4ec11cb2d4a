/*
 * Tests ChnlMerAccServiceImpl's sub-account moves, where, as the balances show, B0 is the
 * available balance and B1 the T1 balance. Merchants of channel "00" are seeded into mchnt_info
 * with names whose group prefix decides whether a transfer between them is allowed.
 * Channel-merchant accounts use channel T4M. Each case checks the resulting balances, the refusal
 * codes and the operate types of the flow rows written.
 */
package com.evvibex.payment.common.data.svc.impl;

import static com.evvibex.payment.common.data.svc.impl.AccTestData.failCode;
import static com.evvibex.payment.common.data.svc.impl.AccTestData.flowTypes;
import static com.evvibex.payment.common.data.svc.impl.AccTestData.newId;
import static org.junit.Assert.*;

import com.evvibex.payment.common.data.svc.DAO;
import com.evvibex.payment.common.enums.CurrencyEnums.CurrType;

import java.math.BigDecimal;
import java.util.Arrays;

import org.junit.Test;

/**
 * Sub-account transfer, add, reduce and manual operations (ChnlMerAccService) on merchant accounts
 * (channel "00") and channel-merchant accounts.
 */
public class ChnlMerAccServiceTest {
	private static final BigDecimal CENT = new BigDecimal("0.01");
	private static final String CHNL = "T4M";

	private final ChnlMerAccServiceImpl svc = new ChnlMerAccServiceImpl();

	private String bal(String chnl, String mer, String curr) {
		// Reads through the service that opSvc returns for the channel, so one helper serves both
		// "00" and T4M.
		return AccTestData.bal(svc.opSvc(chnl).queryCurrentAcc(chnl, mer, curr));
	}

	/** a merchant of "00" with its name and a CNY account */
	private String merchant(String name) {
		String mer = newId("AM");
		// mchnt_cn_nm holds the group-prefixed name that transfer compares between sender and
		// receiver.
		DAO.getJdbcTemplate().update("insert into mchnt_info (mchnt_cd, mchnt_cn_nm) values (?, ?)", mer, name);
		svc.createAccountWithCurrency("00", mer, CurrType._156);
		return mer;
	}

	@Test
	public void transferMovesAnAmountBetweenMerchantsOfOneGroup() {
		String from = merchant("GRP_A_shop1");
		String to = merchant("GRP_A_shop2");
		svc.add("00", from, "B0", "1000", "156", CENT, "op", null);

		svc.transfer("00", from, "B0", to, "B1", "300", "156", CENT, "op", "move");
		assertEquals("700/0/0", bal("00", from, "156"));
		assertEquals("0/300/0", bal("00", to, "156"));
		// Each posting writes two flows. The add into B0 gave 63 and 67, and the transfer out of
		// B0 gave 61 and 65. The receiver's B1 credit gave 64 and 68, the same types an add into
		// B1 writes.
		assertEquals(Arrays.asList("63", "67", "61", "65"), flowTypes("00", from));
		assertEquals(Arrays.asList("64", "68"), flowTypes("00", to));
	}

	@Test
	public void transferToAnotherGroupOrTooMuchIsRefused() {
		final String from = merchant("GRP_A_shop1");
		final String other = merchant("GRP_B_shop2");
		final String to = merchant("GRP_A_shop3");
		final String noAccount = newId("AM");
		DAO.getJdbcTemplate().update("insert into mchnt_info (mchnt_cd, mchnt_cn_nm) values (?, 'GRP_A_shop4')", noAccount);
		svc.add("00", from, "B0", "100", "156", CENT, "op", null);

		// GRP_A and GRP_B differ, so the transfer is refused with 35Z1001.
		assertEquals("35Z1001", failCode(() -> svc.transfer("00", from, "B0", other, "B0", "50", "156", CENT, "op", null)));
		// names without a group prefix belong to no group
		final String single = merchant("shop5");
		assertEquals("35Z1001", failCode(() -> svc.transfer("00", single, "B0", merchant("shop6"), "B0", "50", "156", CENT, "op", null)));
		// 101 exceeds the 100 available, so the transfer is refused with 01Z0213.
		assertEquals("01Z0213", failCode(() -> svc.transfer("00", from, "B0", to, "B0", "101", "156", CENT, "op", null)));
		// the sender's posting is undone with the refused one
		assertEquals("01Z0213", failCode(() -> svc.transfer("00", from, "B0", noAccount, "B0", "50", "156", CENT, "op", null)));
		assertEquals("100/0/0", bal("00", from, "156"));
		assertEquals("0/0/0", bal("00", other, "156"));
		assertEquals("0/0/0", bal("00", to, "156"));
		// Only the initial add's two flows remain, so no refused transfer left a posting behind.
		assertEquals(Arrays.asList("63", "67"), flowTypes("00", from));
	}

	@Test
	public void addAndReduceChangeOneSubAccount() {
		final String mer = merchant("GRP_C_shop");
		svc.add("00", mer, "B1", "500", "156", CENT, "op", null);
		svc.reduce("00", mer, "B1", "200", "156", CENT, "op", null);
		assertEquals("0/300/0", bal("00", mer, "156"));
		// B0 holds nothing, so reducing it by 1 fails with 01Z0213 and B1 keeps 300.
		assertEquals("01Z0213", failCode(() -> svc.reduce("00", mer, "B0", "1", "156", CENT, "op", null)));
		assertEquals("0/300/0", bal("00", mer, "156"));
		assertEquals(Arrays.asList("64", "68", "62", "66"), flowTypes("00", mer));
	}

	@Test
	public void channelAndMerchantAccountsTakeAmountsInTheGivenCurrencyAndUnit() {
		String mer = merchant("GRP_D_shop");
		// A second currency for the same merchant, separate from the CNY account opened by
		// merchant().
		svc.createAccountWithCurrency("00", mer, CurrType._USDT);
		String chnlMer = newId("AMC");
		svc.createAccountWithCurrency(CHNL, chnlMer, CurrType._USDT);
		// Opened so the channel transfer below has a receiving USDT account.
		svc.createAccountWithCurrency(CHNL, chnlMer + "b", CurrType._USDT);

		// 5 USDT in the unit 1 is 5000 in the default unit 0.001
		svc.add("00", mer, "B0", "5", "USDT", BigDecimal.ONE, "op", null);
		svc.add(CHNL, chnlMer, "B0", "5", "USDT", BigDecimal.ONE, "op", null);
		assertEquals("5000/0/0", bal("00", mer, "USDT"));
		assertEquals("5000/0/0", bal(CHNL, chnlMer, "USDT"));

		// on a channel, a merchant may transfer to its "b" account
		svc.transfer(CHNL, chnlMer, "B0", chnlMer + "b", "B0", "2", "USDT", BigDecimal.ONE, "op", null);
		// 2 USDT in unit 1 is 2000 in the default unit: 5000 − 2000 on the sender and +2000 on the
		// "b" account's B0.
		assertEquals("3000/0/0", bal(CHNL, chnlMer, "USDT"));
		assertEquals("2000/0/0", bal(CHNL, chnlMer + "b", "USDT"));
	}

	@Test
	public void adjustAppliesEachOperateType() {
		String[] chnls = { "00", CHNL };
		for (String chnl : chnls) {
			// On "00" the merchant needs its mchnt_info row. On T4M, createAccount opens an
			// account in every currency, including the 156 used by the steps.
			final String mer = "00".equals(chnl) ? merchant("GRP_E_shop") : newId("AMJ");
			if (!"00".equals(chnl)) {
				svc.createAccount(chnl, mer);
			}
			String[][] steps = { // opType, amount, available/frozenT1/frozen after it
					{ "43", "1000", "0/0/1000" }, // add to frozen
					{ "42", "600", "600/0/400" }, // frozen -> available
					{ "40", "100", "500/0/500" }, // available -> frozen
					{ "41", "200", "500/0/300" }, // take from frozen
					{ "51", "300", "200/300/300" }, // available -> T1
					{ "52", "100", "300/200/300" }, // T1 -> available
					{ "45", "50", "300/150/350" }, // T1 -> frozen
					{ "46", "20", "300/170/330" }, // frozen -> T1
					{ "90", "0", "300/170/330" }, // day counters reset only
			};
			for (String[] step : steps) {
				svc.operate(chnl, mer, step[0], step[1], "156", CENT, "op", null);
				// The message names the channel and the operate type, so a failing step is easy to
				// find.
				assertEquals(chnl + " " + step[0], step[2], bal(chnl, mer, "156"));
			}
			// Unlike transfer, add and reduce, operate writes a single flow per step, typed with
			// the operate type itself.
			assertEquals(Arrays.asList("43", "42", "40", "41", "51", "52", "45", "46", "90"), flowTypes(chnl, mer));
			final String c = chnl;
			// adjust refuses an operate type it does not handle, here 99, with 35Z1001.
			assertEquals("35Z1001", failCode(() -> svc.adjust(c, mer, "99", "1", "156", CENT, "op", null)));
		}
	}
}
