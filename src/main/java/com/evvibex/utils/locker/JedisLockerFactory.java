/*
 * Hands each lock key a new JedisLocker built on a client from the configured factory. The client
 * factory must be set before getLocker is called.
 */
package com.evvibex.utils.locker;

import com.evvibex.utils.jedis.JedisClientFactory;
import com.evvibex.utils.jedis.JedisLocker;

/**
 * Hands out Redis lockers that share one client factory, expiry and wait timeout.
 */
public class JedisLockerFactory implements LockerFactory {

	private JedisClientFactory jedisClientFactory;
	private int expireMsecs = JedisLocker.DEFAULT_EXPIRE_MSECS;
	private int timeoutMsecs = JedisLocker.DEFAULT_TIMEOUT_MSECS;

	public void setJedisClientFactory(JedisClientFactory jedisClientFactory) {
		this.jedisClientFactory = jedisClientFactory;
	}

	/**
	 * Changed values apply only to lockers created afterwards; earlier lockers keep the values
	 * they were built with.
	 */
	public void setExpireMsecs(int expireMsecs) {
		this.expireMsecs = expireMsecs;
	}

	public void setTimeoutMsecs(int timeoutMsecs) {
		this.timeoutMsecs = timeoutMsecs;
	}

	@Override
	public ILocker getLocker(String lockKey) {
		return new JedisLocker(jedisClientFactory.getJedisClient(), lockKey, expireMsecs,
				timeoutMsecs);
	}
}
