/*
 * Each read parses the tag string as JSON into a map that keeps insertion order, and setTag writes
 * the whole map back, so the other tags keep their order and values.
 */
package com.evvibex.payment.common.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 多个命名标签存于一个字符串(JSON 对象，如 {"extData":"...","cnIps":"..."})
 */
public final class TagUtils {

	private TagUtils() {
	}

	/**
	 * 标签值，tags 为空或没有该标签时返回null
	 */
	public static String getTag(String tags, String name) {
		Object val = toMap(tags).get(name);
		return val == null ? null : val.toString();
	}

	/**
	 * 加入或替换标签，返回新的标签字符串
	 */
	public static String setTag(String tags, String name, String value) {
		Map<String, Object> map = toMap(tags);
		map.put(name, value);
		return JsonUtil.toJson(map);
	}

	public static boolean getBoolean(String tags, String name, boolean defaultVal) {
		String val = getTag(tags, name);
		// Boolean.parseBoolean is true only for "true", in any letter case; any other non-empty
		// value gives false, not the default.
		return Utils.isEmpty(val) ? defaultVal : Boolean.parseBoolean(val);
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> toMap(String tags) {
		if (Utils.isEmpty(tags)) {
			return new LinkedHashMap<String, Object>();
		}
		// Invalid JSON surfaces as IllegalArgumentException from JsonUtil.
		return JsonUtil.fromJson(tags, LinkedHashMap.class);
	}
}
