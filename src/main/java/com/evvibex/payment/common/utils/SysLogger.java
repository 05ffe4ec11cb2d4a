package com.evvibex.payment.common.utils;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Static log helpers for classes without a logger of their own; the caller's location is kept.
 */
public final class SysLogger {

	private static final String FQCN = SysLogger.class.getName();
	private static final Logger logger = Logger.getLogger(SysLogger.class);

	public static void info(String msg) {
		// Passing this class's name as FQCN makes log4j skip these frames, so location patterns
		// report the caller, not SysLogger.
		logger.log(FQCN, Level.INFO, msg, null);
	}

	public static void error(String msg, Throwable t) {
		logger.log(FQCN, Level.ERROR, msg, t);
	}
}
