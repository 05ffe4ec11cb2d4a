/*
 * Checks that CurrencyEnums' static values come out set whichever class initializes first, the
 * outer class or the nested CurrType. Each test loads the classes in a new class loader, so
 * initialization runs again.
 */
package com.evvibex.payment.common.enums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.math.BigDecimal;
import java.net.URL;
import java.net.URLClassLoader;

import org.junit.Test;

public class CurrencyEnumsTest {

	/**
	 * Each order runs in a class loader of its own, so the classes are initialized afresh
	 * whatever this JVM has touched before.
	 */
	private static ClassLoader freshLoader() {
		URL classes = CurrencyEnums.class.getProtectionDomain().getCodeSource().getLocation();
		// A null parent delegates only to the bootstrap loader, so classes at this location load
		// anew rather than from the test's loader.
		return new URLClassLoader(new URL[] { classes }, null);
	}

	@Test
	public void currencyEnumsFirstStillSetsDefaultUnits() throws Exception {
		ClassLoader cl = freshLoader();
		// Reflection is needed because this class object differs from the CurrencyEnums compiled
		// into the test.
		Class<?> outer = Class.forName(CurrencyEnums.class.getName(), true, cl);
		Object curr = outer.getField("DEFAULT_DEFAULT_CURRENCY").get(null);
		assertEquals(new BigDecimal("0.01"), curr.getClass().getMethod("getDefaultUnit").invoke(curr));
	}

	@Test
	public void currTypeFirstStillSetsDefaultCurrency() throws Exception {
		ClassLoader cl = freshLoader();
		// CurrType initializes before the outer class.
		Class.forName(CurrencyEnums.CurrType.class.getName(), true, cl);
		Class<?> outer = Class.forName(CurrencyEnums.class.getName(), true, cl);
		assertNotNull(outer.getField("DEFAULT_DEFAULT_CURRENCY").get(null));
	}
}
