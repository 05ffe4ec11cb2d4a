/*
 * Typed reads and String writes over a map that the caller owns. Changes go straight into that
 * map, so the caller sees them.
 */
package com.evvibex.payment.common.utils;

import java.util.Map;

/**
 * Map 读写辅助，直接操作所包装的Map(不复制)
 */
public class MapHelper<K, V> {

	private Map<K, V> map;

	public MapHelper(Map<K, V> map) {
		this.map = map;
	}

	public V get(String key) {
		return map.get(key);
	}

	/**
	 * 值的字符串形式，不存在时为null
	 */
	public String getAsString(String key) {
		return getAsString(key, null);
	}

	public String getAsString(String key, String defaultVal) {
		Object val = map.get(key);
		return val == null ? defaultVal : val.toString();
	}

	/**
	 * 值转为Long，不存在或为空时返回 defaultVal
	 */
	public Long getAsLong(String key, Long defaultVal) {
		Object val = map.get(key);
		// Utils.isEmpty counts only null and "" as empty here. A Number is truncated, so 3.9 gives
		// 3. Text is trimmed and then parsed, so "12.5" or "  " throws NumberFormatException.
		if (Utils.isEmpty(val)) {
			return defaultVal;
		}
		if (val instanceof Number) {
			return ((Number) val).longValue();
		}
		return Long.valueOf(val.toString().trim());
	}

	public Double getAsDouble(String key, Double defaultVal) {
		Object val = map.get(key);
		if (Utils.isEmpty(val)) {
			return defaultVal;
		}
		if (val instanceof Number) {
			return ((Number) val).doubleValue();
		}
		return Double.valueOf(val.toString().trim());
	}

	/**
	 * value 不为null且不为空字符串时放入其字符串形式
	 */
	public void putAsStringNotEmpty(String key, Object value) {
		if (!Utils.isEmpty(value)) {
			put(key, String.valueOf(value));
		}
	}

	/**
	 * value 不为null时放入其字符串形式
	 */
	public void putAsStringNotNull(String key, Object value) {
		if (value != null) {
			put(key, String.valueOf(value));
		}
	}

	/**
	 * key 目前没有值时才放入
	 */
	public void putIfNull(String key, String value) {
		// A key that maps to null counts as absent and is overwritten.
		if (map.get(key) == null) {
			put(key, value);
		}
	}

	@SuppressWarnings("unchecked")
	private void put(String key, String value) {
		// These casts are unchecked: each write stores a String under a String key, so the wrapped
		// map must accept String keys and String values.
		map.put((K) key, (V) value);
	}
}
