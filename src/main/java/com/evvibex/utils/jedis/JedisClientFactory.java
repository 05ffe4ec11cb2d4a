/*
 * Supplies a Redis command client; JedisLockerFactory asks it once per locker.
 */
package com.evvibex.utils.jedis;

import redis.clients.jedis.JedisCommands;

public interface JedisClientFactory {

	public JedisCommands getJedisClient();
}
