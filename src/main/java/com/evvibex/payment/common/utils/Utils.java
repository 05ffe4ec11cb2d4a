/*
 * General helpers used across the payment code: tests for emptiness and membership, building,
 * reading and merging maps, random serials, list helpers, and per-thread log4j NDC context. Some
 * calls are handed on to Service.
 */
package com.evvibex.payment.common.utils;

import com.evvibex.payment.proxy.Service;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

import org.apache.log4j.NDC;

/**
 * 通用工具方法
 */
public final class Utils {

	private Utils() {
	}

	/**
	 * 判断obj是否空值: null、空字符串、空Map及空Collection均视为空值
	 */
	public static boolean isEmpty(Object obj) {
		// Among strings only an exact "" counts as empty; "  " does not, and neither does an empty
		// StringBuilder.
		if (obj == null || "".equals(obj)) {
			return true;
		}
		if (obj instanceof Map) {
			return ((Map<?, ?>) obj).isEmpty();
		}
		if (obj instanceof Collection) {
			return ((Collection<?>) obj).isEmpty();
		}
		return false;
	}

	/**
	 * null、空字符串、"null"及"undefined"视为未定义
	 */
	public static boolean isUndefined(String s) {
		return isEmpty(s) || "null".equals(s) || "undefined".equals(s);
	}

	/**
	 * item 是否等于集合中的某一项(null 只等于 null)
	 */
	public static boolean isInSet(Object item, Object... set) {
		if (set == null) {
			return false;
		}
		for (Object s : set) {
			// This uses item.equals, so Integer 1 matches neither Long 1 nor "1".
			if (item == null ? s == null : item.equals(s)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * str 是否完全匹配集合中的某一个正则表达式
	 */
	public static boolean isMatchInSet(String str, String... patterns) {
		if (str == null || patterns == null) {
			return false;
		}
		for (String p : patterns) {
			// String.matches needs the whole string to match, so "ab" fails the pattern "a" but
			// passes "a.*". Null patterns are skipped.
			if (p != null && str.matches(p)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 获取min<=x<max的随机数
	 */
	public static int getRandomInt(int min, int max) {
		return Service.Util.getRandomInt(min, max);
	}

	/**
	 * 生成指定长度的惟一序号(16进制字符)
	 */
	public static String genUniqueSerial(int length) {
		StringBuilder buf = new StringBuilder();
		while (buf.length() < length) {
			// Each UUID adds 32 hex characters. Length 40 takes two UUIDs (64 characters) cut down
			// to 40, and length 0 returns an empty string.
			buf.append(UUID.randomUUID().toString().replace("-", ""));
		}
		return buf.substring(0, length);
	}

	public static String genUniqueSerial16() {
		return genUniqueSerial(16);
	}

	public static String genUniqueSerial24() {
		return genUniqueSerial(24);
	}

	/**
	 * 本机IP
	 */
	public static String getLocalHostIp() {
		return Service.getLocalIp();
	}

	public static String getAsString(Object obj) {
		return obj == null ? null : obj.toString();
	}

	/**
	 * 将指定对象转换为字符串，如果为空则返回默认值defaultVal。
	 */
	public static String toString(Object obj, String defaultVal) {
		return Service.Util.toString(obj, defaultVal);
	}

	@SuppressWarnings("rawtypes")
	public static String getMapValue(Map map, String key, String defaultVal) {
		// The cast selects the Object overload below, so this method does not call itself.
		Object val = getMapValue(map, key, (Object) null);
		return val == null ? defaultVal : val.toString();
	}

	@SuppressWarnings("rawtypes")
	public static Object getMapValue(Map map, String key, Object defaultVal) {
		if (map == null || key == null) {
			return defaultVal;
		}
		Object val = map.get(key);
		return val == null ? defaultVal : val;
	}

	/**
	 * 依序取第一个有值的 key 的值
	 */
	@SuppressWarnings("rawtypes")
	public static Object getFirstMapValue(Map map, Object defaultVal, String... keys) {
		if (map != null && keys != null) {
			for (String key : keys) {
				Object val = map.get(key);
				// A key that maps to null is passed over and the first non-null value wins: for
				// keys "a","b" with a=null and b=2 the result is 2.
				if (val != null) {
					return val;
				}
			}
		}
		return defaultVal;
	}

	/**
	 * 将src中有值的指定key复制到dest
	 */
	public static void copyValuesIfNotEmpty(Map<String, String> src, Map<String, String> dest, String... keys) {
		for (String key : keys) {
			String val = src.get(key);
			// Null and "" are not copied, so any value already in dest stays.
			if (!isEmpty(val)) {
				dest.put(key, val);
			}
		}
	}

	/**
	 * 以 "key=value; " 描述map中指定key的值
	 */
	public static String describeMapValues(Map<String, String> map, String... keys) {
		StringBuilder buf = new StringBuilder();
		for (String key : keys) {
			// A missing key, or a null map, is printed as key=null; followed by a space.
			buf.append(key).append("=").append(map == null ? null : map.get(key)).append("; ");
		}
		return buf.toString();
	}

	/**
	 * 依 key, value, key, value... 建立Map
	 */
	@SuppressWarnings("unchecked")
	public static <K, V> Map<K, V> newMap(Object... keyValuePairs) {
		Map<K, V> map = new HashMap<K, V>();
		// With an odd count the last key is dropped, so ("a",1,"b") gives {a=1}; a key that
		// appears twice keeps its last value.
		for (int i = 0; i + 1 < keyValuePairs.length; i += 2) {
			map.put((K) keyValuePairs[i], (V) keyValuePairs[i + 1]);
		}
		return map;
	}

	@SafeVarargs
	public static <T> List<T> newList(T... items) {
		List<T> list = new ArrayList<T>();
		for (T item : items) {
			list.add(item);
		}
		return list;
	}

	/**
	 * 合并多个Map到一个新Map，后面的值覆盖前面的值；null 的 Map 略过
	 */
	@SafeVarargs
	public static <K, V> Map<K, V> mergerMaps(Map<K, V>... maps) {
		Map<K, V> res = new HashMap<K, V>();
		for (Map<K, V> map : maps) {
			if (map != null) {
				// putAll runs in argument order, so later maps win on shared keys.
				res.putAll(map);
			}
		}
		return res;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static Map mergerObjMaps(Map... maps) {
		return mergerMaps(maps);
	}

	/**
	 * 以字面分隔符拆分字符串，src为null时返回null
	 */
	public static String[] strSplit(String src, String separator) {
		if (src == null) {
			return null;
		}
		// Pattern.quote makes the separator literal, so "." or "|" splits on that character.
		// String.split drops trailing empty strings: "a|b||" split on "|" gives [a, b].
		return src.split(Pattern.quote(separator));
	}

	public static String selectItem(String[] items, int index) {
		if (items == null || index < 0 || index >= items.length) {
			return null;
		}
		return items[index];
	}

	/**
	 * 去除重复项(保持原顺序)
	 */
	public static <T> List<T> unduplicate(List<T> list) {
		if (list == null) {
			return null;
		}
		// LinkedHashSet keeps the first of each group of equal elements, in their original order.
		return new ArrayList<T>(new LinkedHashSet<T>(list));
	}

	/**
	 * 往日志嵌套上下文(NDC)放入一项
	 */
	public static void logPushNested(String format, Object... args) {
		// NDC is per thread. Each push should be matched by logPopNested on the same thread, or
		// the entry stays in that thread's log context.
		NDC.push(String.format(format, args));
	}

	public static void logPopNested() {
		NDC.pop();
	}
}
