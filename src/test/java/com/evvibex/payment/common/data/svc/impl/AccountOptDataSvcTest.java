/*
 * Runs the same account scenarios against both the merchant-account and the
 * channel-merchant-account implementations, reading balances back as available/frozenT1/frozen
 * strings. Every scenario opens a new merchant code, so rows left by earlier runs never interfere.
 * Besides balances, the tests check the flow rows written for each move: their operate types,
 * balances, deltas and amounts. The cases cover refusals that must change nothing, rollback of a
 * caller's transaction, conversion of amounts into a currency's default unit, and the withdraw
 * sequence of try, commit and rollback.
 */
package com.evvibex.payment.common.data.svc.impl;

import static com.evvibex.payment.common.data.svc.impl.AccTestData.bal;
import static com.evvibex.payment.common.data.svc.impl.AccTestData.failCode;
import static com.evvibex.payment.common.data.svc.impl.AccTestData.flowTypes;
import static com.evvibex.payment.common.data.svc.impl.AccTestData.flows;
import static com.evvibex.payment.common.data.svc.impl.AccTestData.newId;
import static org.junit.Assert.*;

import com.evvibex.payment.common.data.model.ChnlMchntAccountInfo;
import com.evvibex.payment.common.data.svc.ChnlMchntAccountOptDataSvc;
import com.evvibex.payment.common.data.svc.DAO;
import com.evvibex.payment.common.data.svc.TransactionContext;
import com.evvibex.payment.common.data.utils.LockUtils;
import com.evvibex.payment.common.enums.CurrencyEnums.CurrType;
import com.evvibex.payment.common.utils.Converter;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * Accounts of one merchant: opening, reading, single-account moves and the deprecated withdraw, on both
 * implementations of ChnlMchntAccountOptDataSvc (merchant accounts under channel "00", channel-merchant
 * accounts).
 */
public class AccountOptDataSvcTest {
	/**
	 * Unit for amounts given in hundredths. For currency 156 this equals the default unit, so
	 * "1000" posts exactly 1000.
	 */
	private static final BigDecimal CENT = new BigDecimal("0.01");

	/** {service, channel id} */
	private final Object[][] services = { { new MerAccountOptDataSvcImpl(), "00" },
			{ new ChnlMchntAccountOptDataSvcImpl(), "T4C" } };

	/**
	 * Opens an account in a single currency for a new merchant and returns that merchant's code.
	 */
	private String opened(ChnlMchntAccountOptDataSvc svc, String chnl, CurrType curr) {
		String mer = newId("AO");
		svc.createAccountWithCurrency(chnl, mer, curr);
		return mer;
	}

	@Test
	public void createAccountOpensOneAccountPerCurrency() {
		for (Object[] s : services) {
			ChnlMchntAccountOptDataSvc svc = (ChnlMchntAccountOptDataSvc) s[0];
			String chnl = (String) s[1];
			String mer = newId("AC");
			svc.createAccount(chnl, mer);
			for (CurrType t : CurrType.values()) {
				ChnlMchntAccountInfo acc = svc.queryCurrentAcc(chnl, mer, t.getCode());
				assertEquals(chnl, acc.getChnlId());
				assertEquals(t.getCode(), acc.getCurrCd());
				// compareTo is used rather than equals, so a unit stored with a different
				// BigDecimal scale still matches.
				assertEquals(0, t.getDefaultUnit().compareTo(acc.getUnit()));
				assertEquals("1", acc.getState());
				assertEquals("0/0/0", bal(acc));
			}
		}
	}

	@Test
	public void singleMovesUpdateTheAccountAndWriteFlows() {
		for (Object[] s : services) {
			ChnlMchntAccountOptDataSvc svc = (ChnlMchntAccountOptDataSvc) s[0];
			String chnl = (String) s[1];
			String mer = opened(svc, chnl, CurrType._156);
			svc.addFronzen(chnl, mer, "1000", "156", CENT, "43", "op1", "add frozen");
			// income 1000 less fee 10: 30% to available, the rest to T1
			svc.income(chnl, mer, "1000", "156", CENT, "0.3", "10", "TX1", "20260101", "120000", "00", "op1", "income");
			// The net is 1000 − 10 = 990. 990 × 0.3 = 297 goes to available and 693 to T1, while
			// the 1000 frozen earlier stays.
			assertEquals("297/693/1000", bal(svc.queryCurrentAcc(chnl, mer, "156")));

			List<Map<String, Object>> flows = flows(chnl, mer);
			// Each flow row carries the operate type it was called with: 43 for addFronzen, 00 for
			// income.
			assertEquals(Arrays.asList("43", "00"), flowTypes(chnl, mer));
			Map<String, Object> last = flows.get(1);
			assertEquals(297L, ((Number) last.get("available_balance")).longValue());
			assertEquals(693L, ((Number) last.get("frozen_t1_balance")).longValue());
			assertEquals(1000L, ((Number) last.get("frozen_balance")).longValue());
			// The delta columns record only this move's change (T1 grew by 693), while trans_at
			// keeps the gross 1000 before the fee.
			assertEquals(693L, ((Number) last.get("frozen_t1_balance_delta")).longValue());
			assertEquals(1000L, ((Number) last.get("trans_at")).longValue());
			assertEquals("TX1", last.get("trans_seq_id"));
			assertEquals("156", last.get("curr_cd"));
			assertEquals("op1", last.get("last_oper_id"));

			// an odd net split in half: available takes the rounded half, T1 the rest
			svc.income(chnl, mer, "11", "156", CENT, "0.5", "0", "TX2", "20260101", "120000", "00", "op1", "income");
			// 11 × 0.5 = 5.5, which rounds to 6 for available (297 + 6 = 303), and T1 takes 5 (693
			// + 5 = 698).
			assertEquals("303/698/1000", bal(svc.queryCurrentAcc(chnl, mer, "156")));
		}
	}

	@Test
	public void aMoveThatWouldGoNegativeIsRefusedAndChangesNothing() {
		for (Object[] s : services) {
			final ChnlMchntAccountOptDataSvc svc = (ChnlMchntAccountOptDataSvc) s[0];
			final String chnl = (String) s[1];
			final String mer = opened(svc, chnl, CurrType._156);
			svc.addFronzen(chnl, mer, "100", "156", CENT, "43", "op", null);

			// Starting from 0/0/100, each call asks for more than its source holds. unFrozenForT1
			// reports 01Z0212 where the others report 01Z0211, and withdrawTry is only required to
			// fail.
			assertEquals("01Z0211", failCode(() -> svc.unFrozen(chnl, mer, "101", "156", CENT, "42", "op", null)));
			assertEquals("01Z0211", failCode(() -> svc.frozen(chnl, mer, "1", "156", CENT, "40", "op", null)));
			assertEquals("01Z0211", failCode(() -> svc.frozenB1(chnl, mer, "1", "156", CENT, "45", "op", null)));
			assertEquals("01Z0212", failCode(() -> svc.unFrozenForT1(chnl, mer, "1", "156", CENT, "52", "op", null)));
			assertNotNull(failCode(() -> svc.withdrawTry(chnl, mer, "100", "156", CENT, "1", "W0", today(), "120000",
					"31", "op", null)));
			// an account that does not exist is refused the same way
			assertEquals("01Z0211", failCode(() -> svc.addFronzen(chnl, mer, "1", "704", CENT, "43", "op", null)));

			// Only the first addFronzen shows, in the balances and as the single flow row, so no
			// refused call wrote anything.
			assertEquals("0/0/100", bal(svc.queryCurrentAcc(chnl, mer, "156")));
			assertEquals(Arrays.asList("43"), flowTypes(chnl, mer));
		}
	}

	@Test
	public void aPostingInsideTheCallersTransactionEndsWithIt() {
		ChnlMchntAccountOptDataSvc svc = new ChnlMchntAccountOptDataSvcImpl();
		String mer = opened(svc, "T4C", CurrType._156);
		// Both postings join the transaction begun here, so the rollback removes their balance
		// changes and their flow rows together.
		TransactionContext tx = DAO.beginTrans();
		svc.addFronzen("T4C", mer, "100", "156", CENT, "43", "op", null);
		svc.addFronzen("T4C", mer, "50", "156", CENT, "43", "op", null);
		DAO.rollback(tx);
		assertEquals("0/0/0", bal(svc.queryCurrentAcc("T4C", mer, "156")));
		assertEquals(0, flows("T4C", mer).size());

		tx = DAO.beginTrans();
		svc.addFronzen("T4C", mer, "100", "156", CENT, "43", "op", null);
		DAO.commit(tx);
		// A committed transaction keeps its posting, so the account ends with 100 frozen.
		assertEquals("0/0/100", bal(svc.queryCurrentAcc("T4C", mer, "156")));
	}

	@Test
	public void amountsAreConvertedToTheCurrencysDefaultUnit() {
		for (Object[] s : services) {
			ChnlMchntAccountOptDataSvc svc = (ChnlMchntAccountOptDataSvc) s[0];
			String chnl = (String) s[1];
			String mer = opened(svc, chnl, CurrType._156);
			// 2.5 in unit 1 becomes 250 in 156's default unit of 0.01.
			svc.addFronzen(chnl, mer, "2.5", "156", BigDecimal.ONE, "43", "op", null);
			assertEquals("0/0/250", bal(svc.queryCurrentAcc(chnl, mer, "156")));

			String usdt = opened(svc, chnl, CurrType._USDT);
			svc.addFronzen(chnl, usdt, "2", "USDT", BigDecimal.ONE, "43", "op", null);
			// USDT's default unit is 0.001, as the flow's unit column confirms, so 2 is stored as
			// 2000.
			assertEquals("0/0/2000", bal(svc.queryCurrentAcc(chnl, usdt, "USDT")));
			Map<String, Object> flow = flows(chnl, usdt).get(0);
			assertEquals(0, new BigDecimal("0.001").compareTo((BigDecimal) flow.get("unit")));
			assertEquals(2000L, ((Number) flow.get("trans_at")).longValue());

			svc.income(chnl, usdt, "2", "USDT", BigDecimal.ONE, "1", "0", "TXU", today(), "120000", "00", "op", null);
			svc.withdrawTry(chnl, usdt, "1.5", "USDT", BigDecimal.ONE, "0", "WU", today(), "120001", "31", "op", null);
			// Rate 1 sends the whole net of 2000 to available. The withdraw try then moves 1500
			// (fee 0) into frozen: 2000 − 1500 = 500 available and 2000 + 1500 = 3500 frozen.
			assertEquals("500/0/3500", bal(svc.queryCurrentAcc(chnl, usdt, "USDT")));
			// Flow index 2 is the withdraw try, recorded as 1500 in the default unit.
			assertEquals(1500L, ((Number) flows(chnl, usdt).get(2).get("trans_at")).longValue());
		}
	}

	@Test
	public void withdrawTryCommitRollbackUnderTheAccountLock() {
		for (Object[] s : services) {
			ChnlMchntAccountOptDataSvc svc = (ChnlMchntAccountOptDataSvc) s[0];
			String chnl = (String) s[1];
			String mer = opened(svc, chnl, CurrType._156);
			svc.addFronzen(chnl, mer, "1000", "156", CENT, "43", "op", null);
			// Freezing 1000 and then releasing it leaves 1000/0/0, the starting point for the
			// withdraws.
			svc.unFrozen(chnl, mer, "1000", "156", CENT, "42", "op", null);

			svc.withdrawTry(chnl, mer, "100", "156", CENT, "5", "W1", today(), "120000", "31", "op", null);
			// The try moves the amount plus the fee from available into frozen: 1000 − 105 = 895
			// and 0 + 105 = 105.
			assertEquals("895/0/105", bal(svc.queryCurrentAcc(chnl, mer, "156")));
			svc.withdrawCommit(chnl, mer, "100", "156", CENT, "5", "W1", today(), "120001", "32", "op", null);
			// Commit removes the held 105 from frozen without returning it to available.
			assertEquals("895/0/0", bal(svc.queryCurrentAcc(chnl, mer, "156")));
			svc.withdrawTry(chnl, mer, "200", "156", CENT, "5", "W2", today(), "120002", "31", "op", null);
			svc.withdrawRollback(chnl, mer, "200", "156", CENT, "5", "W2", today(), "120003", "33", "op", null);
			// Rollback returns W2's held 205 (200 + fee 5) to available, so the balances come back
			// to 895/0/0.
			assertEquals("895/0/0", bal(svc.queryCurrentAcc(chnl, mer, "156")));

			assertEquals(Arrays.asList("43", "42", "31", "32", "31", "33"), flowTypes(chnl, mer));
			for (Map<String, Object> flow : flows(chnl, mer)) {
				assertEquals("156", flow.get("curr_cd"));
			}
			// The sixth flow is the rollback. It records +205 on available and −205 on frozen.
			Map<String, Object> rollback = flows(chnl, mer).get(5);
			assertEquals(895L, ((Number) rollback.get("available_balance")).longValue());
			assertEquals(205L, ((Number) rollback.get("available_balance_delta")).longValue());
			assertEquals(-205L, ((Number) rollback.get("frozen_balance_delta")).longValue());

			// the account lock was released
			LockUtils.unlock(LockUtils.lock("lockAccount_" + chnl + "_" + mer));
		}
	}

	/**
	 * Today's date keeps the withdraw flows in the current month's table, which AccTestData.flows
	 * reads.
	 */
	private static String today() {
		return Converter.dateToString(new Date());
	}
}
