package com.evvibex.utils.jedis;

import com.evvibex.utils.locker.ILocker;

import java.util.UUID;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisCluster;
import redis.clients.jedis.JedisCommands;

/**
 * Redis lock on one key: SET NX PX with this locker's own token, so the key expires by itself
 * and only the holder of the token can release it.
 */
public class JedisLocker implements ILocker {

	public static final int DEFAULT_EXPIRE_MSECS = 60000;
	public static final int DEFAULT_TIMEOUT_MSECS = 10000;
	private static final long RETRY_MSECS = 50;

	// Deletes the key only while it still holds this locker's token.
	private static final String UNLOCK_SCRIPT = "if redis.call('get', KEYS[1]) == ARGV[1] then "
			+ "return redis.call('del', KEYS[1]) else return 0 end";

	private JedisCommands jedis;
	private String lockKey;
	private int expireMsecs;
	private int timeoutMsecs;
	/**
	 * The token is random per locker instance, so another locker on the same key cannot release
	 * this lock. Threads sharing one locker also share its token.
	 */
	private String token = UUID.randomUUID().toString();

	public JedisLocker(JedisCommands jedis, String lockKey) {
		this(jedis, lockKey, DEFAULT_EXPIRE_MSECS, DEFAULT_TIMEOUT_MSECS);
	}

	public JedisLocker(JedisCommands jedis, String lockKey, int expireMsecs, int timeoutMsecs) {
		this.jedis = jedis;
		this.lockKey = lockKey;
		this.expireMsecs = expireMsecs;
		this.timeoutMsecs = timeoutMsecs;
	}

	@Override
	public boolean lock() throws InterruptedException {
		long deadline = System.currentTimeMillis() + timeoutMsecs;
		while (true) {
			// NX sets the key only when it is absent, and PX gives the expiry in milliseconds. A
			// refused set returns null, not "OK".
			if ("OK".equals(jedis.set(lockKey, token, "NX", "PX", expireMsecs)))
				return true;
			// The deadline is checked after each attempt, so a zero timeout still tries once. With
			// 10000 ms and 50 ms sleeps that is about 200 tries.
			if (System.currentTimeMillis() >= deadline)
				return false;
			Thread.sleep(RETRY_MSECS);
		}
	}

	@Override
	public void unlock() {
		// eval is not part of JedisCommands, hence the casts. Any other client type throws
		// ClassCastException.
		if (jedis instanceof JedisCluster)
			((JedisCluster) jedis).eval(UNLOCK_SCRIPT, 1, lockKey, token);
		else
			((Jedis) jedis).eval(UNLOCK_SCRIPT, 1, lockKey, token);
	}
}
