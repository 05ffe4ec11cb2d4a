/*
 * String helpers, most of them thin wrappers over commons-lang StringUtils. They also mask the
 * sensitive values listed in BizUtils.PrivacyFields, either in map entries by key or inside free
 * text by pattern.
 */
package com.evvibex.payment.common.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

/**
 * 字符串工具
 */
public final class StringUtil {

	private StringUtil() {
	}

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/**
	 * 去除前后空白，null 仍为 null
	 */
	public static String trim(String s) {
		return s == null ? null : s.trim();
	}

	/**
	 * 去除前后空白，null 转为 ""
	 */
	public static String trimStr(String s) {
		return s == null ? "" : s.trim();
	}

	public static String left(String s, int len) {
		return StringUtils.left(s, len);
	}

	public static String right(String s, int len) {
		return StringUtils.right(s, len);
	}

	public static String rightPad(String s, int size, char pad) {
		return StringUtils.rightPad(s, size, pad);
	}

	public static String rightPad(String s, int size, String pad) {
		return StringUtils.rightPad(s, size, pad);
	}

	/**
	 * 以 separator 连接各部分，null 视为 ""
	 */
	public static String concat(String separator, String... parts) {
		return StringUtils.join(parts, separator);
	}

	/**
	 * 复制map，敏感字段(BizUtils.PrivacyFields)的值以脱敏后的字符串替换
	 */
	@SuppressWarnings("unchecked")
	public static <V> Map<String, V> maskMapSecret(Map<String, V> map) {
		if (map == null) {
			return null;
		}
		// Masking works on a HashMap copy, so the caller's map is left unchanged and key order is
		// not kept.
		Map<String, V> res = new HashMap<String, V>(map);
		for (Map.Entry<String, V> e : res.entrySet()) {
			BizUtils.MaskConfig conf = BizUtils.getPrivacyConfig(e.getKey());
			if (conf != null && e.getValue() != null) {
				e.setValue((V) BizUtils.strMask(e.getValue().toString(), conf));
			}
		}
		return res;
	}

	/**
	 * Entry i holds the pattern for BizUtils.PrivacyFields[i], and maskMessageSecret depends on
	 * that pairing.
	 */
	private static final Pattern[] SECRET_PATTERNS = new Pattern[BizUtils.PrivacyFields.length];
	static {
		for (int i = 0; i < SECRET_PATTERNS.length; i++) {
			// Group 1 is the key, an optional quote, a colon or equals sign and another optional
			// quote. Group 2 is the value, running up to a quote, whitespace, comma, semicolon,
			// ampersand or closing brace. For a field key k, the text k=abc123&x=1 gives abc123 as
			// group 2.
			SECRET_PATTERNS[i] = Pattern.compile("(\\b" + Pattern.quote(BizUtils.PrivacyFields[i].getKey())
					+ "[\"']?\\s*[:=]\\s*[\"']?)([^\"'\\s,;&}]+)");
		}
	}

	/**
	 * 文本中 "key=value"、"key:value"、"\"key\":\"value\"" 形式的敏感字段值脱敏
	 */
	public static String maskMessageSecret(String msg) {
		if (msg == null) {
			return null;
		}
		for (int i = 0; i < SECRET_PATTERNS.length; i++) {
			BizUtils.MaskConfig conf = BizUtils.PrivacyFields[i];
			Matcher m = SECRET_PATTERNS[i].matcher(msg);
			StringBuffer buf = new StringBuffer();
			while (m.find()) {
				// Only group 2 is masked; quoteReplacement keeps any dollar sign or backslash in
				// the result literal.
				m.appendReplacement(buf, Matcher.quoteReplacement(m.group(1) + BizUtils.strMask(m.group(2), conf)));
			}
			m.appendTail(buf);
			// Each pattern runs on the text produced by the one before it.
			msg = buf.toString();
		}
		return msg;
	}
}
