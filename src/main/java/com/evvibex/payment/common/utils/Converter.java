/*
 * Small conversions used around the payment code: text to Long, Date to compact fixed-pattern
 * text, key/value lists to maps, and Java serialization of objects. Serialized objects can be kept
 * as raw bytes or as Base64 text; the Base64 forms chain the binary helpers with the Base64
 * helpers.
 */
package com.evvibex.payment.common.utils;

import com.evvibex.payment.proxy.common.JavaSerializeService;

import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.apache.commons.codec.binary.Base64;

/**
 * 类型/格式转换及序列化
 */
public final class Converter {

	private Converter() {
	}

	/**
	 * null 或空字符串返回 null
	 */
	public static Long strToLong(String s) {
		if (Utils.isEmpty(s)) {
			return null;
		}
		// Only null and "" return null. Whitespace-only text trims to "", and Long.valueOf then
		// throws NumberFormatException, as it does for "12a"; " 42 " gives 42.
		return Long.valueOf(s.trim());
	}

	/**
	 * yyyyMMdd
	 */
	public static String dateToString(Date d) {
		return dateTimeToStringFmt(d, "yyyyMMdd");
	}

	/**
	 * HHmmss
	 */
	public static String timeToString(Date d) {
		return dateTimeToStringFmt(d, "HHmmss");
	}

	/**
	 * yyyyMMddHHmmss
	 */
	public static String dateTimeToString(Date d) {
		return dateTimeToStringFmt(d, "yyyyMMddHHmmss");
	}

	public static String dateTimeToStringFmt(Date d, String pattern) {
		// A new SimpleDateFormat is made on each call because that class is not thread-safe;
		// formatting uses the JVM's default time zone.
		return new SimpleDateFormat(pattern).format(d);
	}

	/**
	 * 依 key, value, key, value... 建立Map
	 */
	@SuppressWarnings("rawtypes")
	public static Map createMap(Object... keyValuePairs) {
		return Utils.newMap(keyValuePairs);
	}

	public static byte[] base64StringToBin(String b64) {
		return Base64.decodeBase64(b64);
	}

	public static String binToBase64String(byte[] bytes) {
		return Base64.encodeBase64String(bytes);
	}

	/**
	 * Java 序列化(同 RPC 报文)
	 */
	public static byte[] serializeToBin(Object obj) throws IOException {
		return JavaSerializeService.toBytes(obj);
	}

	public static Object deserializeFromBin(byte[] bytes) throws IOException, ClassNotFoundException {
		return JavaSerializeService.toObject(bytes);
	}

	/**
	 * Java 序列化后转为 Base64 文本
	 */
	public static String serialize(Serializable obj) throws IOException {
		return binToBase64String(serializeToBin(obj));
	}

	public static Object deserialize(String base64) throws IOException, ClassNotFoundException {
		// This reverses serialize: the Base64 text is decoded to bytes, which are then read back
		// as a Java object.
		return deserializeFromBin(base64StringToBin(base64));
	}
}
