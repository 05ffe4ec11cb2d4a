/*
 * Digest helpers: MD5 as hex text or as raw bytes, and a fold of a 16-byte digest into 8 bytes.
 */
package com.evvibex.payment.common.utils;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * 摘要工具
 */
public final class EncryptUtil {

	private EncryptUtil() {
	}

	/**
	 * UTF-8 文本的 MD5，16进制小写
	 */
	public static String md5(String s) {
		return DigestUtils.md5Hex(s);
	}

	/**
	 * 16字节 MD5
	 */
	public static byte[] md5(byte[] data) {
		return DigestUtils.md5(data);
	}

	/**
	 * 16字节摘要前后两半逐字节异或为8字节
	 */
	public static byte[] xorHash16To8Bytes(byte[] hash16) {
		byte[] res = new byte[8];
		for (int i = 0; i < 8; i++) {
			// Byte i is hash16[i] XOR hash16[i + 8]. The input must hold at least 16 bytes, or the
			// indexing fails.
			res[i] = (byte) (hash16[i] ^ hash16[i + 8]);
		}
		return res;
	}
}
