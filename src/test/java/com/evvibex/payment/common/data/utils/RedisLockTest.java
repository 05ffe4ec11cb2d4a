package com.evvibex.payment.common.data.utils;

import static org.junit.Assert.*;

import com.evvibex.utils.jedis.JedisLocker;
import com.evvibex.utils.locker.ILocker;

import org.junit.Test;

import redis.clients.jedis.JedisCommands;

public class RedisLockTest {

	private JedisCommands jedis() throws Exception {
		return JedisUtils.getJedisFactory().getJedisClient();
	}

	@Test
	public void lockUtilsLockAndUnlock() {
		ILocker locker = LockUtils.lock("RedisLockTest.utils");
		LockUtils.unlock(locker);
		// would wait the 10 s timeout and fail if the first lock were still held
		locker = LockUtils.lock("RedisLockTest.utils");
		LockUtils.unlock(locker);
	}

	@Test
	public void lockIsExclusiveAndReleasedOnlyByOwner() throws Exception {
		String key = "RedisLockTest.owner";
		JedisLocker a = new JedisLocker(jedis(), key, 5000, 0);
		JedisLocker b = new JedisLocker(jedis(), key, 5000, 0);
		assertTrue(a.lock());
		assertFalse(b.lock());
		b.unlock();
		assertFalse(b.lock());
		a.unlock();
		assertTrue(b.lock());
		b.unlock();
	}

	@Test
	public void lockExpiresAndWaitTimesOut() throws Exception {
		String key = "RedisLockTest.expiry";
		JedisLocker a = new JedisLocker(jedis(), key, 300, 0);
		JedisLocker b = new JedisLocker(jedis(), key, 5000, 3000);
		JedisLocker c = new JedisLocker(jedis(), key, 5000, 200);
		assertTrue(a.lock());
		// b waits until a's lock has expired
		assertTrue(b.lock());
		// the late unlock by a must not free b's lock
		a.unlock();
		long t = System.currentTimeMillis();
		assertFalse(c.lock());
		assertTrue(System.currentTimeMillis() - t >= 200);
		b.unlock();
		assertTrue(c.lock());
		c.unlock();
	}
}
