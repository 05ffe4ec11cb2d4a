/*
 * Tests SeqNums.nextSeq, whose counters sit in Redis under "SeqNums.<format>.<sub key>". Each test
 * seeds or clears a counter through JedisUtils to reach an edge: a wrap near Long.MAX_VALUE, a
 * long counter cut down behind an hour prefix, and a day key that expires.
 */
package com.evvibex.payment.common.data.utils;

import static org.junit.Assert.*;

import com.evvibex.payment.common.utils.Converter;

import java.util.Date;

import org.junit.Test;

import redis.clients.jedis.JedisCommands;

public class SeqNumsTest {

	private JedisCommands jedis() throws Exception {
		return JedisUtils.getJedisFactory().getJedisClient();
	}

	@Test
	public void counterNearLongMaxRestartsFromOne() throws Exception {
		// Seeded just below Long.MAX_VALUE.
		jedis().set("SeqNums.COMMON24.SNW", "9223372036854765806");
		String s = SeqNums.nextSeq(SeqNums.COMMON24, "SNW");
		assertEquals("1", jedis().get("SeqNums.COMMON24.SNW"));
		String p = "SNW" + Converter.dateToString(new Date());
		assertEquals(24, s.length());
		// The counter 1 follows the sub key and date, zero-padded; the last two characters are not
		// checked.
		assertEquals(p + "00000000001", s.substring(0, 22));
	}

	@Test
	public void longCounterKeepsItsLowDigitsAfterHourPrefix() throws Exception {
		// COMMON16: sub key, hours since epoch, then the tail of counter + 1 random digit
		jedis().set("SeqNums.COMMON16.H", "123456789012345678");
		// Hours since the epoch, as the id carries them.
		String hours = "" + System.currentTimeMillis() / 3600000L;
		String s = SeqNums.nextSeq(SeqNums.COMMON16, "H");
		assertEquals(16, s.length());
		String p = "H" + hours;
		assertTrue(s, s.startsWith(p));
		// The counter becomes 123456789012345679, and the id keeps its low digits 12345679 before
		// one random digit.
		assertEquals("12345679", s.substring(p.length(), 15));
	}

	@Test
	public void daySequenceUsesDatedKeyWithExpiry() throws Exception {
		String key = "SeqNums.DAY_SEQ6.D." + Converter.dateToString(new Date());
		jedis().del(key);
		// The counter is padded to five digits after the sub key.
		assertEquals("D00001", SeqNums.nextSeq(SeqNums.DAY_SEQ6, "D"));
		assertEquals("D00002", SeqNums.nextSeq(SeqNums.DAY_SEQ6, "D"));
		long ttl = jedis().ttl(key);
		// The key expires a little over a day after use.
		assertTrue("ttl " + ttl, ttl > 86400 && ttl <= 90000);
	}
}
