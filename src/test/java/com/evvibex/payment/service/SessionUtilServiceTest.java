/*
 * Exercises SessionUtilServiceImpl: sequence numbers built from today's date and a counter, and
 * string values stored, read and deleted under a namespace and key, with and without an expiry.
 * The keys are deleted at the end, so repeated runs start clean.
 */
package com.evvibex.payment.service;

import static org.junit.Assert.*;

import com.evvibex.payment.common.data.utils.SessionParams;
import com.evvibex.payment.common.exception.ChnlBizException;
import com.evvibex.payment.common.utils.Converter;

import java.util.Date;

import org.junit.Test;

public class SessionUtilServiceTest {

	private SessionUtilService svc = new SessionUtilServiceImpl();

	@Test
	public void sequencesAndSessionValuesInRedis() {
		// The expected date prefix, in the format Converter produces.
		String date = Converter.dateToString(new Date());
		String a = svc.nextSeq(SessionUtilService.SEQ_COMMON24);
		assertEquals(24, a.length());
		assertTrue(a, a.matches("\\d+") && a.startsWith(date));

		// COMMON20: date prefix after the sub type, the counter, then 2 random digits
		String p = "SUS" + date;
		String b1 = svc.nextSeqWithSubType(SessionUtilService.SEQ_COMMON20, "SUS");
		String b2 = svc.nextSeqWithSubType(SessionUtilService.SEQ_COMMON20, "SUS");
		assertEquals(20, b2.length());
		assertTrue(b2, b2.startsWith(p));
		// The counter sits between the prefix and the two random digits at positions 18 and 19, so
		// two calls in a row differ by one there.
		long c1 = Long.parseLong(b1.substring(p.length(), 18));
		long c2 = Long.parseLong(b2.substring(p.length(), 18));
		assertEquals(c1 + 1, c2);

		svc.put("SessionUtilServiceTest", "k1", "v1");
		assertEquals("v1", svc.get("SessionUtilServiceTest", "k1"));
		assertTrue(svc.delete("SessionUtilServiceTest", "k1"));
		// A second delete finds nothing and returns false.
		assertFalse(svc.delete("SessionUtilServiceTest", "k1"));
		assertNull(svc.get("SessionUtilServiceTest", "k1"));
		assertEquals("def", svc.getWithDefault("SessionUtilServiceTest", "k1", "def"));

		svc.putWithExpires("SessionUtilServiceTest", "k2", "v2", 100);
		assertEquals("v2", svc.getWithDefault("SessionUtilServiceTest", "k2", "def"));
		// The remaining time to live is read from the store directly; it must be positive and no
		// more than the 100 that was set.
		long ttl = SessionParams.timeToLive("SessionUtilServiceTest", "k2");
		assertTrue("ttl " + ttl, ttl > 0 && ttl <= 100);
		svc.delete("SessionUtilServiceTest", "k2");
	}

	/**
	 * The service refuses any sequence type it does not offer, throwing ChnlBizException.
	 */
	@Test(expected = ChnlBizException.class)
	public void unknownSequenceTypeIsRejected() {
		// DAY_SEQ8 exists in SeqNums but is not offered by the service
		svc.nextSeq("DAY_SEQ8");
	}
}
