/*
 * Stores short-lived values in Redis under keys of the form cat#key: strings, hashes, counters,
 * and objects serialized as JSON or Base64. Each object form carries a tag that the matching
 * reader checks before decoding. Every operation takes a client through getJedis from the shared
 * factory in JedisUtils. The expiring variants issue the write and then the expire as separate
 * commands.
 */
package com.evvibex.payment.common.data.utils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.evvibex.payment.common.utils.Converter;
import com.evvibex.payment.common.utils.JsonUtils;
import com.evvibex.payment.common.utils.Utils;

import java.io.IOException;
import java.io.Serializable;
import java.util.Map;
import java.util.Set;

import redis.clients.jedis.JedisCommands;

/**
 * 临时缓存操作类
 * 
 */
public class SessionParams {

	private static final String JSON_TAG = "JSON::";
	private static final String BASE64_TAG = "BS64::";

	/**
	 * Any factory failure is rethrown unchecked, so callers need not handle IOException.
	 */
	protected static JedisCommands getJedis() {
		JedisCommands jedis = null;
		try {
			jedis = JedisUtils.getJedisFactory().getJedisClient();
			return jedis;
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException("Create Jedis client failed.", e);
		}
	}

	public static String getAsKey(String cat, String key) {
		// Example: cat ORDER and key 123 give ORDER#123; cat A#B with key C and cat A with key B#C
		// both give A#B#C.
		return cat + "#" + key;
	}

	public static void put(String cat, String key, String value) {
		// A plain SET also clears any TTL the key had.
		getJedis().set(getAsKey(cat, key), value);
	}

	public static void put(String cat, String key, String value, int expiresInSecs) {
		String sk = getAsKey(cat, key);
		getJedis().set(sk, value);
		// The TTL is set by a second command after the write.
		getJedis().expire(sk, expiresInSecs);
	}

	public static String get(String cat, String key) {
		return getJedis().get(getAsKey(cat, key));
	}

	public static String get(String cat, String key, String defaultVal) {
		String r = get(cat, key);
		if (r == null)
			return defaultVal;
		else
			return r;
	}

	public static boolean delete(String cat, String key) {
		String sk = getAsKey(cat, key);
		// True only when DEL removed exactly one key, so a missing key gives false.
		return (1l == getJedis().del(sk));
	}

	public static boolean setExpire(String cat, String key, int expiresInSecs) {
		String sk = getAsKey(cat, key);
		// EXPIRE returns 1 only for an existing key.
		return (1l == getJedis().expire(sk, expiresInSecs));
	}

	public static boolean setPersist(String cat, String key) {
		String sk = getAsKey(cat, key);
		// PERSIST returns 1 only when a TTL was actually removed.
		return (1l == getJedis().persist(sk));
	}

	public static Long timeToLive(String cat, String key) {
		String sk = getAsKey(cat, key);
		// Redis reports -2 for a missing key and -1 for a key without expiry.
		return getJedis().ttl(sk);
	}

	public static Long incrBy(String cat, String key, long val) {
		String sk = getAsKey(cat, key);
		// INCRBY treats a missing key as 0; a non-integer stored value makes the command fail.
		return getJedis().incrBy(sk, val);
	}

	public static boolean exists(String cat, String key) {
		String sk = getAsKey(cat, key);
		return getJedis().exists(sk);
	}

	public static void putMap(String cat, String key, Map<String, String> map) {
		String sk = getAsKey(cat, key);
		getJedis().hmset(sk, map);
	}

	public static void putMapValue(String cat, String key, String mapField, String mapValue) {
		String sk = getAsKey(cat, key);
		getJedis().hset(sk, mapField, mapValue);
	}

	public static void putMap(String cat, String key, Map<String, String> map, int expiresInSecs) {
		String sk = getAsKey(cat, key);
		getJedis().hmset(sk, map);
		getJedis().expire(sk, expiresInSecs);
	}

	public static Map<String, String> getMap(String cat, String key) {
		String sk = getAsKey(cat, key);
		Map<String, String> map = getJedis().hgetAll(sk);
		// HGETALL returns an empty map for a missing hash, so callers get null both for a missing
		// hash and for an empty one.
		return (map == null ? null
				: (map.size() == 0 ? null : map)); // Disable empty map value
	}

	public static String getMapValue(String cat, String key, String mapField) {
		String sk = getAsKey(cat, key);
		return getJedis().hget(sk, mapField);
	}

	public static Long incrMapValueBy(String cat, String key, String mapField, long val) {
		String sk = getAsKey(cat, key);
		// HINCRBY starts a missing field at 0.
		return getJedis().hincrBy(sk, mapField, val);
	}

	public static Set<String> getMapKeys(String cat, String key) {
		String sk = getAsKey(cat, key);
		return getJedis().hkeys(sk);
	}

	public static Long getMapSize(String cat, String key) {
		String sk = getAsKey(cat, key);
		return getJedis().hlen(sk);
	}

	public static boolean deleteMapItem(String cat, String key, String... mapFields) {
		String sk = getAsKey(cat, key);
		// True only when exactly one field was removed, so deleting two present fields gives
		// false.
		return (1l == getJedis().hdel(sk, mapFields));
	}

	public static boolean existsMapItem(String cat, String key, String mapField) {
		String sk = getAsKey(cat, key);
		return getJedis().hexists(sk, mapField);
	}

	/**
	 * Serialize pojo to json string and put to jedis
	 */
	public static void putObject(String cat, String key, Object obj)
			throws JsonProcessingException, IOException {
		// The JSON:: tag lets getObject reject values written by other means.
		String json = JSON_TAG + JsonUtils.serialize(obj);
		put(cat, key, json);
	}

	/**
	 * Serialize pojo to json string and put to jedis
	 */
	public static void putObject(String cat, String key, Object obj, int expiresInSecs)
			throws JsonProcessingException, IOException {
		// Ignore null obj
		String json = "";
		if (obj != null) {
			json = JSON_TAG + JsonUtils.serialize(obj);
		}
		// A null object is stored as an empty string, still with the TTL.
		put(cat, key, json, expiresInSecs);
	}

	/**
	 * Serialize pojo to Base64 string and put to jedis
	 */
	public static void putObjectBin(String cat, String key, Object obj, int expiresInSecs)
			throws IOException {
		// Ignore null obj
		String b64 = "";
		if (obj != null) {
			// The cast throws ClassCastException for an object that isn't Serializable.
			b64 = BASE64_TAG + Converter.serialize((Serializable) obj);
		}
		put(cat, key, b64, expiresInSecs);
	}

	/**
	 * Get pojo from jedis and deserialize from json string
	 */
	public static <T> T getObject(String cat, String key, Class<T> clazz)
			throws JsonProcessingException, IOException {
		String json = get(cat, key);
		if (Utils.isEmpty(json))
			return null;
		// A value without the JSON:: tag, such as one from putObjectBin, raises IOException
		// instead of being parsed.
		if (!json.startsWith(JSON_TAG))
			throw new IOException("Invalid json value.");
		// Only the part after the tag goes to the JSON parser.
		json = json.substring(JSON_TAG.length());
		return (T) JsonUtils.deserialize(json, clazz);
	}

	/**
	 * Get pojo from jedis and deserialize from Base64
	 */
	public static <T> T getObjectBin(String cat, String key)
			throws IOException, ClassNotFoundException {
		String b64Str = get(cat, key);
		if (Utils.isEmpty(b64Str))
			return null;
		// A value without the BS64:: tag, such as one from putObject, raises IOException.
		if (!b64Str.startsWith(BASE64_TAG))
			throw new IOException("Invalid Base64 value.");
		b64Str = b64Str.substring(BASE64_TAG.length());
		// The cast to T is unchecked, so a stored object of another class surfaces as
		// ClassCastException where the caller assigns the result.
		return (T) Converter.deserialize(b64Str);
	}

}
