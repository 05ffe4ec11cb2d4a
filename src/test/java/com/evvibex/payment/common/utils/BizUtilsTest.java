/*
 * Checks the masking, printing and ID-splitting helpers of BizUtils, the flag-string checks of
 * BizzUtil, and the 40-character status-code strings of MchntStCd and AgentStCd. Each case feeds a
 * fixed input and compares the exact output.
 */
package com.evvibex.payment.common.utils;

import static org.junit.Assert.*;

import com.evvibex.payment.common.entity.AgentStCd;
import com.evvibex.payment.common.entity.MchntStCd;
import com.evvibex.payment.common.exception.BizzException;
import com.evvibex.payment.common.jdbc.bo.MchntInfo;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class BizUtilsTest {

	@Test
	public void privateFieldsMaskedInMap() {
		Map<String, Object> m = new HashMap<String, Object>();
		// The spaces around the number are expected to be dropped before masking, so the 16 digits
		// keep their first five and last five with six # between.
		m.put("cardNo", " 6222021234567890 ");
		m.put("pin", "123456");
		m.put("track2Data", "6222021234567890=2512");
		m.put("mac", "AB");
		m.put("orderId", "C9-1");
		m.put("amt", null);
		// Every value comes back as a string, and the null amount becomes an empty string.
		Map<String, String> r = BizUtils.maskRrivacy(m);
		assertEquals("62220######67890", r.get("cardNo"));
		// A six-character value keeps two characters at each end, giving 12xx56.
		assertEquals("12xx56", r.get("pin"));
		// The 21-character track data keeps three characters at each end with xxx between, so the
		// masked form no longer shows its length.
		assertEquals("622xxx512", r.get("track2Data"));
		// too short to hide anything
		assertEquals("AB", r.get("mac"));
		assertEquals("C9-1", r.get("orderId"));
		assertEquals("", r.get("amt"));
		// printMap shows the masked values too, each in the form key:'value'.
		assertTrue(BizUtils.printMap(m).contains("cardNo:'62220######67890'"));
		assertEquals("", BizUtils.printMap(null));
	}

	@Test
	public void maskAndSuffixRules() {
		// With 4, ten characters keep the first three and the last four around three dots; four
		// characters with 2 keep the last two after two dots.
		assertEquals("123...7890", BizUtils.strMask("1234567890", 4));
		assertEquals("..34", BizUtils.strMask("1234", 2));
		assertNull(BizUtils.strMask(null, 4));

		// Expected splits: at the $ sign, between 100 and b when there is no $, and none for M-1,
		// which gets an empty suffix.
		assertArrayEquals(new String[] { "M100", "b" }, BizUtils.parseIdSuffix("M100$b"));
		assertArrayEquals(new String[] { "100", "b" }, BizUtils.parseIdSuffix("100b"));
		assertArrayEquals(new String[] { "M-1", "" }, BizUtils.parseIdSuffix("M-1"));
	}

	@Test
	public void txnTypeAndPayTypeFlags() {
		// flags by TxnType declaration order: _0010, _0011, _0111, _0121, ...
		assertTrue(BizzUtil.isSupportTxnType("0121", "0001"));
		// Only the fourth flag is set, so 0121 passes and 0111, the third, does not; a null flag
		// string supports nothing.
		assertFalse(BizzUtil.isSupportTxnType("0111", "0001"));
		assertTrue(BizzUtil.isSupportTxnType("0000", "0"));
		assertFalse(BizzUtil.isSupportTxnType("7777", "1111"));
		assertFalse(BizzUtil.isSupportTxnType("0121", null));

		MchntInfo mer = new MchntInfo();
		mer.setPay_type("1101001");
		// The pay-type string 1101001 is expected to yield types 1, 3 and 6, and a type past the
		// string's end counts as unsupported.
		assertEquals("[1, 3, 6]", BizzUtil.getSupportFrontPayType(mer).toString());
		assertTrue(BizzUtil.isSupportPayType(3, mer));
		assertFalse(BizzUtil.isSupportPayType(9, mer));
		// Only 10, with a 1 first, is expected to count as enabled.
		assertTrue(BizzUtil.isSettleEnabled("10"));
		assertFalse(BizzUtil.isSettleEnabled("01"));
	}

	@Test
	public void statusCodeStrings() {
		MchntStCd st = new MchntStCd();
		st.setSelfSettle("1");
		String code = st.toStCd();
		// Self-settle fills the first of the 40 positions, and every field left unset comes out as
		// 0.
		assertEquals("1" + StringUtil.rightPad("", 39, '0'), code);
		MchntStCd back = new MchntStCd();
		back.parseStCd(code);
		assertEquals("1", back.getSelfSettle());
		st.setSelfSettle(null);
		// A null value is written as 0 as well.
		assertTrue(st.toStCd().startsWith("0"));

		AgentStCd agent = new AgentStCd();
		assertEquals(40, agent.toStCd().length());
		// A default AgentStCd code is expected to parse back without error.
		agent.parseStCd(agent.toStCd());
		for (String bad : new String[] { " ", "1000" }) {
			try {
				// A blank string and a wrong length are both rejected with BizzException.
				back.parseStCd(bad);
				fail(bad);
			} catch (BizzException e) {
				// blank or not 40 characters
			}
		}
	}
}
