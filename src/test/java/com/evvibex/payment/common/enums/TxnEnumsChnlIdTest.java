/*
 * Checks that TxnEnums.ChnlId holds 20 values loaded from a properties resource read as UTF-8, and
 * that init() rebuilds the values rather than appending to them.
 */
package com.evvibex.payment.common.enums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class TxnEnumsChnlIdTest {

	/**
	 * Linear search by code; returns null when no value has it.
	 */
	private static TxnEnums.ChnlId find(String code) {
		for (TxnEnums.ChnlId c : TxnEnums.ChnlId.values()) {
			if (code.equals(c.getCode())) {
				return c;
			}
		}
		return null;
	}

	@Test
	public void valuesComeFromThePropertiesResource() {
		List<TxnEnums.ChnlId> values = Arrays.asList(TxnEnums.ChnlId.values());
		// The resource defines 20 channel ids.
		assertEquals(20, values.size());
		// Read as UTF-8, and equal to the constant of the same code.
		assertEquals("钱海支付", find("11").getDesc());
		assertTrue(values.contains(TxnEnums.ChnlId._32));
	}

	@Test
	public void reloadReplacesValuesInsteadOfAdding() {
		TxnEnums.ChnlId.init();
		// Still 20 after reloading.
		assertEquals(20, TxnEnums.ChnlId.values().length);
	}
}
