/*
 * Reads serviceProxy-config.properties from the classpath and derives two logging settings from
 * it: whether logging is on, and a regex of class names to keep out of logs. The loaded properties
 * and both settings are computed on first use and cached in static fields; isLogEnabled combines
 * the settings and falls back to true on any error.
 */
package com.evvibex.payment.proxy.common;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public class ServiceProxyUtils {
	private static String SERVICE_PROXY_CONFIG_NAME = "serviceProxy-config.properties";

	private static String NOLOG_PATTERN = null;
	private static String NOLOG_PATTERN_DEFAULT = "([\\w\\d_]+\\.)+([\\w\\d_]*([Tt]est|[Hh]ealthService|IcpaySec)[\\w\\d_]*)";

	private static String LOG_ENABLE_DEFAULT = "true";
	private static Boolean LOG_ENABLED = null;

	public static String CHAR_ENCODING = "UTF-8";

	private static Properties prop = null;

	/**
	 * Only a non-null result is cached, so a failed load is retried on the next call.
	 */
	protected static Properties loadResProperties() throws IOException {
		if (prop != null)
			return prop;

		prop = loadResProperties(SERVICE_PROXY_CONFIG_NAME);
		return prop;
	}

	/**
	 * Returns null instead of throwing when the resource is missing or unreadable, because the
	 * IOException raised inside the try is caught as well; both streams are closed in finally.
	 */
	public static Properties loadResProperties(String propFileName) throws IOException {
		Properties prop = null;
		InputStream stream = null;
		InputStreamReader reader = null;
		try {
			stream = ServiceProxyUtils.class.getClassLoader().getResourceAsStream(propFileName);
			if (stream == null) {
				throw new IOException("无法读取设定档: " + propFileName);
			}

			reader = new InputStreamReader(stream, CHAR_ENCODING);
			prop = new Properties();
			prop.load(reader);
		} catch (Exception err) {
			prop = null;
		} finally {
			if (reader != null)
				try {
					reader.close();
				} catch (Exception e2) {
					e2.printStackTrace();
				}

			if (stream != null)
				try {
					stream.close();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
		}

		return prop;
	}

	public static boolean isLogEnabled(String clsName) {
		try {
			// A null class name is matched as the text "null".
			return getLogEnabled() && !("" + clsName).matches(getNoLogPattern());
		} catch (Exception e) {
			return true;
		}
	}

	protected static String getNoLogPattern() {
		if (NOLOG_PATTERN != null)
			return NOLOG_PATTERN;
		NOLOG_PATTERN = NOLOG_PATTERN_DEFAULT;
		try {
			Properties props = loadResProperties();
			NOLOG_PATTERN = props.getProperty("no-log-pattern", NOLOG_PATTERN_DEFAULT);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return NOLOG_PATTERN;
	}

	protected static Boolean getLogEnabled() {
		if (LOG_ENABLED != null)
			return LOG_ENABLED;
		String enabled = LOG_ENABLE_DEFAULT;
		// On any failure this returns true without caching, so the next call reads the file again.
		try {
			Properties props = loadResProperties();
			enabled = props.getProperty("log-enabled", LOG_ENABLE_DEFAULT);
			LOG_ENABLED = Boolean.parseBoolean(enabled);
			return LOG_ENABLED;
		} catch (Exception e) {
			return true;
		}
	}

}
