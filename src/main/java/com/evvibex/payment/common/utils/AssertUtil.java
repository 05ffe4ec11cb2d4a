/*
 * Guard helpers whose names state the failing condition: each throws BizzException with the
 * caller's message when that condition holds, and returns quietly otherwise.
 */
package com.evvibex.payment.common.utils;

import com.evvibex.payment.common.exception.BizzException;

/**
 * 断言：方法名为失败条件，条件成立时抛出 BizzException(message)
 */
public final class AssertUtil {

	private AssertUtil() {
	}

	/**
	 * obj 为null时抛出异常
	 */
	public static void objIsNull(Object obj, String message) {
		if (obj == null) {
			throw new BizzException(message);
		}
	}

	/**
	 * s 为null或空白时抛出异常
	 */
	public static void strIsBlank(String s, String message) {
		if (s == null || s.trim().length() == 0) {
			throw new BizzException(message);
		}
	}
}
