/*
 * Loads java.util.Properties from the classpath or from the file system. Text is read as UTF-8, or
 * with the ISO-8859-1 decoding of Properties.load(InputStream). Single values can then be read
 * with defaults.
 */
package com.evvibex.payment.common.utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * 属性文件读取
 */
public final class PropUtils {

	private PropUtils() {
	}

	/**
	 * 从 classpath 载入属性文件(UTF-8)
	 */
	public static Properties getProperties(String resourceName) throws IOException {
		return loadResProperties(resourceName, true, PropUtils.class);
	}

	/**
	 * 以 anchor 的类加载器从 classpath 载入属性文件
	 */
	public static Properties loadResProperties(String resourceName, boolean utf8, Class<?> anchor) throws IOException {
		// The name is resolved through the anchor class's loader, so it must be a classpath path
		// without a leading slash.
		InputStream stream = anchor.getClassLoader().getResourceAsStream(resourceName);
		if (stream == null) {
			throw new IOException("无法读取设定档: " + resourceName);
		}
		return load(stream, utf8);
	}

	/**
	 * 从文件系统载入属性文件(UTF-8)
	 */
	public static Properties loadProperties(String filePath) throws IOException {
		return loadProperties(filePath, true);
	}

	public static Properties loadProperties(String filePath, boolean utf8) throws IOException {
		// A missing file throws FileNotFoundException, which is an IOException, before load runs.
		return load(new FileInputStream(filePath), utf8);
	}

	private static Properties load(InputStream stream, boolean utf8) throws IOException {
		Properties props = new Properties();
		try {
			if (utf8) {
				props.load(new InputStreamReader(stream, "UTF-8"));
			} else {
				props.load(stream);
			}
		} finally {
			// The stream is closed even if parsing fails; closing the underlying stream is enough
			// for the reader that wraps it.
			stream.close();
		}
		return props;
	}

	public static String getProperty(Properties props, String key) {
		return props.getProperty(key);
	}

	public static String getProperty(Properties props, String key, String defaultVal) {
		return props.getProperty(key, defaultVal);
	}

	/**
	 * 读取 classpath 属性文件中的值；文件不存在或无法读取时返回 defaultVal
	 */
	public static String getProperty(String resourceName, String key, String defaultVal) {
		try {
			// The file is loaded again on every call. A missing or unreadable file, or a missing
			// key, gives defaultVal.
			return getProperties(resourceName).getProperty(key, defaultVal);
		} catch (IOException e) {
			return defaultVal;
		}
	}
}
