/*
 * Builds on first use the Redis cluster client factory and a Redis-backed lock factory from
 * jedis.properties. Each is cached in a static field, so later calls return the same object.
 * getLockerFactory calls getJedisFactory, so asking for a lock factory first also creates the
 * client factory.
 */
package com.evvibex.payment.common.data.utils;

import com.evvibex.payment.common.utils.PropUtils;
import com.evvibex.utils.jedis.JedisClientFactory;
import com.evvibex.utils.jedis.JedisClusterClientFactory;
import com.evvibex.utils.locker.JedisLockerFactory;
import com.evvibex.utils.locker.LockerFactory;

import java.io.IOException;
import java.util.Properties;

import org.apache.log4j.Logger;

public class JedisUtils {

	/**
	 * Stays null until the first successful build; a failed read or parse leaves it null, so the
	 * next call tries again.
	 */
	private static JedisClientFactory jedisFactory = null;
	private static Logger logger = Logger.getLogger(JedisUtils.class);

	public static JedisClientFactory getJedisFactory() throws IOException {
		if (jedisFactory != null)
			return jedisFactory;

		Properties props = PropUtils.getProperties("jedis.properties");
		// Missing keys fall back to the defaults given here: empty nodes and password, timeouts
		// 15000 and 3000, five attempts, and keepInstance true.
		String nodes = PropUtils.getProperty(props, "redis.nodes", "");
		logger.info(String.format("[JedisUtils] nodes= %s", nodes));
		System.out.println(String.format("[JedisUtils] nodes= %s", nodes));
		String password = PropUtils.getProperty(props, "redis.password", "");
		// A non-numeric setting makes Integer.parseInt throw NumberFormatException, which leaves
		// this method unchecked.
		int connectionTimeout = Integer
				.parseInt(PropUtils.getProperty(props, "redis.connectionTimeout", "15000"));
		int soTimeout = Integer.parseInt(PropUtils.getProperty(props, "redis.soTimeout", "3000"));
		int maxAttempts = Integer.parseInt(PropUtils.getProperty(props, "redis.maxAttempts", "5"));
		boolean keepInstance = Boolean
				.parseBoolean(PropUtils.getProperty(props, "redis.keepInstance", "true"));

		jedisFactory = new JedisClusterClientFactory(nodes, password, connectionTimeout, soTimeout,
				maxAttempts, null, keepInstance);
		return jedisFactory;
	}

	private static LockerFactory lockerFactory = null;

	public static LockerFactory getLockerFactory() throws IOException {
		if (lockerFactory != null)
			return lockerFactory;

		Properties props = PropUtils.getProperties("jedis.properties");
		// default expire msecs, 60S
		int expireMsecs = Integer
				.parseInt(PropUtils.getProperty(props, "locker.expireMsecs", "60000"));
		// default timeout msecs 10S
		int timeoutMsecs = Integer
				.parseInt(PropUtils.getProperty(props, "locker.timeoutMsecs", "10000"));

		JedisLockerFactory jfactory = new JedisLockerFactory();
		// The locker factory shares the cached client factory rather than building its own.
		jfactory.setJedisClientFactory(getJedisFactory());
		jfactory.setExpireMsecs(expireMsecs);
		jfactory.setTimeoutMsecs(timeoutMsecs);

		lockerFactory = jfactory;
		return lockerFactory;
	}
}
