/*
 * Checks QueryServiceImpl against the database reached through DAO. Merchant lookup gives null for
 * an unknown code and for a blocked merchant. Amount conversion picks a rate row by category, by
 * exact transaction code or the * wildcard, and by the valid flag. Each test first deletes its own
 * rows, so reruns start clean.
 */
package com.evvibex.payment.common.data.svc.impl;

import static org.junit.Assert.*;

import com.evvibex.payment.common.data.model.ExchangeRate;
import com.evvibex.payment.common.data.svc.DAO;
import com.evvibex.payment.common.entity.MchntStCd;
import com.evvibex.payment.common.exception.ChnlBizException;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

public class QueryServiceTest {
	private final QueryServiceImpl svc = new QueryServiceImpl();

	/**
	 * Inserts one rate row between the fixed currencies '840' and '156': amount and unit on the
	 * source side, amountTarget and unitTarget on the target side.
	 */
	private void rate(String cat, String code, String valid, String amt, String unit, String amtTarget, String unitTarget) {
		DAO.getJdbcTemplate().update("insert into exchange_rate (cat, int_trans_cd, currency, currency_target, valid, amount, unit,"
				+ " amount_target, unit_target) values (?, ?, '840', '156', ?, ?, ?, ?, ?)", cat, code, valid,
				new BigDecimal(amt), new BigDecimal(unit), new BigDecimal(amtTarget), new BigDecimal(unitTarget));
	}

	/**
	 * Converts 200 at unit 1 under code 0101; gives null on success, otherwise the error code of
	 * the ChnlBizException.
	 */
	private String errorCode(String cat) {
		try {
			svc.calcExchangeRate(cat, "0101", new BigDecimal("200"), BigDecimal.ONE, "840", "156");
			return null;
		} catch (ChnlBizException e) {
			return e.getErrorCode();
		}
	}

	@Test
	public void merchantIsFoundUnlessUnknownOrBlocked() {
		JdbcTemplate jdbc = DAO.getJdbcTemplate();
		jdbc.update("delete from mchnt_info where mchnt_cd in ('QMER1', 'QMER2')");
		String stCd = new MchntStCd().toStCd();
		jdbc.update("insert into mchnt_info (mchnt_cd, mchnt_cn_nm, st_cd) values ('QMER1', 'Shop one', ?), ('QMER2', 'Shop two', null)", stCd);
		assertEquals("Shop one", svc.queryMerchInfo("QMER1").getMchntCnNm());
		assertEquals(stCd, svc.queryMerchInfo("QMER1").getStCd());
		assertNull(svc.queryMerchInfo("QMER0"));
		// After disableMncht, QMER2 gives null just as the unknown QMER0 does.
		new RiskUtilServiceImpl().disableMncht("00", "QMER2", 60, 0);
		assertNull(svc.queryMerchInfo("QMER2"));
	}

	@Test
	public void amountIsConvertedByTheValidRateOfTheCodeOrWildcard() {
		DAO.getJdbcTemplate().update("delete from exchange_rate where cat like 'Q%'");
		// 1 per 100 units against 7 per 1: 200 * 7 / 100 = 14
		rate("Q1", "*", "1", "1", "100", "7", "1");
		ExchangeRate r = svc.calcExchangeRate("Q1", "0101", new BigDecimal("200"), BigDecimal.ONE, "840", "156");
		assertEquals(0, new BigDecimal("14").compareTo(r.getAmountTarget()));
		assertEquals(0, BigDecimal.ONE.compareTo(r.getUnitTarget()));
		assertEquals("156", r.getCurrencyTarget());
		// Unlike the compareTo checks above, equals also compares scale, so the input amount must
		// come back as 200 with scale 0.
		assertEquals(new BigDecimal("200"), r.getAmount());

		// A row for the exact code 0101 in a fresh category, so the wildcard row added later has
		// to compete with it.
		rate("Q2", "0101", "1", "2", "1", "13", "1");
		assertEquals(0, new BigDecimal("1300").compareTo(
				svc.calcExchangeRate("Q2", "0101", new BigDecimal("2"), new BigDecimal("100"), "840", "156").getAmountTarget()));

		// the rate of the code wins over the wildcard
		rate("Q2", "*", "1", "2", "1", "7", "1");
		assertEquals(0, new BigDecimal("1300").compareTo(
				svc.calcExchangeRate("Q2", "0101", new BigDecimal("2"), new BigDecimal("100"), "840", "156").getAmountTarget()));

		// The only row of Q3 has valid 0, so no usable rate exists and the call fails with
		// 01Z0019.
		rate("Q3", "0101", "0", "1", "1", "7", "1");
		assertEquals("01Z0019", errorCode("Q3"));
		// 1/3 has no exact decimal form: the rate is rounded, 200 / 3 = 66.67
		rate("Q4", "*", "1", "3", "1", "1", "1");
		// The scale of the result is up to the service; rounding it to two places pins the compare
		// at 66.67.
		assertEquals(new BigDecimal("66.67"), svc.calcExchangeRate("Q4", "0101", new BigDecimal("200"), BigDecimal.ONE,
				"840", "156").getAmountTarget().setScale(2, RoundingMode.HALF_UP));
		// A rate whose source amount is 0 is refused with 91Z9003 rather than divided by.
		rate("Q5", "*", "1", "0", "1", "1", "1");
		assertEquals("91Z9003", errorCode("Q5"));
	}
}
