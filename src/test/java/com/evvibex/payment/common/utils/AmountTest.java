package com.evvibex.payment.common.utils;

import static org.junit.Assert.*;

import com.evvibex.payment.common.enums.CurrencyEnums;

import java.math.BigDecimal;

import org.junit.Test;

public class AmountTest {

	@Test
	public void amountsConvertedBetweenUnitsAndCurrencies() {
		// 1234 fen of CNY is 12.34 yuan, and back
		Amount fen = Amount.create("156").amount("1234");
		// "156" has a default unit of 0.01, so the amount 1234 means 12.34.
		assertEquals(new BigDecimal("0.01"), fen.getUnit());
		Amount yuan = fen.toRegularUnit();
		// compareTo ignores scale, unlike BigDecimal.equals, so 12.34 matches 12.3400.
		assertEquals(0, new BigDecimal("12.34").compareTo(yuan.getAmountValue()));
		assertEquals("156", yuan.getCurrencyCode());
		assertEquals(0, new BigDecimal("1234").compareTo(yuan.toDefaultUnit().getAmountValue()));
		// Equal across units: 1234 × 0.01 = 12.34 × 1.
		assertEquals(0, fen.compareTo(yuan));

		// each currency has its own default unit: 1.5 USDT = 1500, 0.5 BTC = 50000000
		assertArrayEquals(new Long[] { 1500L, 12L },
				Amount.toDefaultUnitAsLong("USDT", CurrencyEnums.REGULAR_UNIT, "1.5", "0.012"));
		// 1.5 → 1500 and 0.5 → 50000000 mean default units of 0.001 for USDT and 0.00000001 for
		// BTC.
		assertArrayEquals(new Long[] { 50000000L }, Amount.toDefaultUnitAsLong("BTC", BigDecimal.ONE, "0.5"));
		// a null source unit is the currency's default unit
		BigDecimal[] regular = Amount.toRegularUnit("704", null, 250L, 1L);
		// 250 and 1 in units of 0.01 become 2.5 and 0.01.
		assertEquals(0, new BigDecimal("2.5").compareTo(regular[0]));
		assertEquals(0, new BigDecimal("0.01").compareTo(regular[1]));
	}

	@Test
	public void conversionRules() {
		// whole units only in the Long form: 199 fen is 1 yuan
		assertArrayEquals(new Long[] { 1L }, Amount.toRegularUnitAsLong("156", null, 199L));
		try {
			Amount.create("XYZ");
			fail();
		} catch (IllegalArgumentException e) {
			// unknown currency
		}
		try {
			new Amount(1L, "XYZ");
			fail();
		} catch (IllegalArgumentException e) {
			// unknown currency
		}
		try {
			Amount.create("156").amount(1L).compareTo(Amount.create("764").amount(1L));
			fail();
		} catch (IllegalArgumentException e) {
			// amounts of two currencies are not compared
		}
		assertEquals(-1, Amount.create("156").amount("99").compareTo(Amount.create("156").amount("1", "1")));
		// an amount without a unit takes its currency's default unit
		Amount noUnit = new Amount(new BigDecimal("5"), null, "BTC");
		// 5 × 0.00000001 = 0.00000005.
		assertEquals(0, new BigDecimal("0.00000005").compareTo(noUnit.toRegularUnit().getAmountValue()));
	}
}
