/*
 * Loads sysCfg.properties once per class loader, on first use, and answers lookups with defaults.
 */
package com.evvibex.payment.common.utils;

import java.io.IOException;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * 系统配置，读自 classpath 的 sysCfg.properties(首次使用时载入一次)
 */
public final class SysConfig {

	public static final String CONFIG_NAME = "sysCfg.properties";

	private static final Logger log = Logger.getLogger(SysConfig.class);

	private static Properties props = null;

	private SysConfig() {
	}

	private static synchronized Properties getProps() {
		if (props == null) {
			try {
				props = PropUtils.getProperties(CONFIG_NAME);
			} catch (IOException e) {
				log.warn(String.format("[SysConfig] 无法载入配置文件：'%s'", CONFIG_NAME));
				// A failed load logs a warning and stores an empty Properties. The file is then
				// not read again, and every lookup returns its default.
				props = new Properties();
			}
		}
		return props;
	}

	public static String getProperty(String key, String defaultVal) {
		return getProps().getProperty(key, defaultVal);
	}
}
