/*
 * Finds the constants of Java enums, and of classes that offer a static values(), by calling
 * getCode() and getDesc() through reflection. Any type with those public no-argument methods can
 * therefore be used.
 */
package com.evvibex.payment.common.utils;

import java.lang.reflect.Method;

/**
 * 枚举工具：适用于 Java enum 及以静态 values() 列出常量的 EnumBase 类(如 ListBasedEnum)，
 * 常量以 getCode()/getDesc() 提供代码及描述。
 */
public final class EnumUtil {

	private EnumUtil() {
	}

	/**
	 * 类型的所有常量
	 */
	@SuppressWarnings("unchecked")
	public static <T> T[] getEnumConstants(Class<T> type) {
		if (type.isEnum()) {
			return type.getEnumConstants();
		}
		// values() is static, so it is invoked with a null target.
		return (T[]) invoke(type, "values", null);
	}

	/**
	 * getCode() 等于 code 的常量，找不到时返回null
	 */
	public static <T> T parseEnumByCode(Class<T> type, String code) {
		if (code == null) {
			return null;
		}
		for (T item : getEnumConstants(type)) {
			// Codes are compared as text through String.valueOf, so a constant whose getCode()
			// returns Integer 7 matches "7". Null entries are skipped, and the first match wins.
			if (item != null && code.equals(String.valueOf(invoke(type, "getCode", item)))) {
				return item;
			}
		}
		return null;
	}

	/**
	 * code 对应常量的描述(getDesc)，withCode 时为 "code-描述"；找不到时返回null
	 */
	public static String translate(Class<?> enumType, String code, boolean withCode) {
		Object item = parseEnumByCode(enumType, code);
		if (item == null) {
			return null;
		}
		String desc = String.valueOf(invoke(enumType, "getDesc", item));
		return withCode ? String.format("%s-%s", code, desc) : desc;
	}

	private static Object invoke(Class<?> type, String methodName, Object target) {
		try {
			// getMethod finds only public methods, inherited ones included; a failure to find or
			// call the method becomes IllegalArgumentException.
			Method m = type.getMethod(methodName);
			m.setAccessible(true);
			return m.invoke(target);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(String.format("%s.%s() 调用失败", type.getName(), methodName), e);
		}
	}
}
