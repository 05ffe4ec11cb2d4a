/*
 * Wraps JsonUtils so that callers need not handle the checked IOException. Any failure to
 * serialize or parse is rethrown as IllegalArgumentException with the cause attached.
 */
package com.evvibex.payment.common.utils;

import java.io.IOException;

/**
 * JSON 转换，错误以非受检异常抛出
 */
public final class JsonUtil {

	private JsonUtil() {
	}

	public static String toJson(Object obj) {
		try {
			return JsonUtils.serialize(obj);
		} catch (IOException e) {
			throw new IllegalArgumentException("toJson error: " + e.getMessage(), e);
		}
	}

	public static <T> T fromJson(String json, Class<T> type) {
		try {
			return JsonUtils.deserialize(json, type);
		} catch (IOException e) {
			throw new IllegalArgumentException("fromJson error: " + e.getMessage(), e);
		}
	}
}
