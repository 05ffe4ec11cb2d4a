package com.evvibex.payment.common.utils;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Base class with instance logging helpers. Messages are built with String.format, and only when
 * the level is enabled; with no args the text is logged as given.
 */
public class UtilsSupportBase {

	/**
	 * Passed to log4j as the caller boundary, so location info points at the code calling these
	 * helpers rather than at this class.
	 */
	private static final String FQCN = UtilsSupportBase.class.getName();

	private Logger logger = null;

	/**
	 * Subclasses may override this to log under another logger.
	 */
	protected Logger getLogger() {
		// Created on first use for the runtime class, so each subclass logs under its own name.
		if (logger == null) {
			logger = Logger.getLogger(this.getClass());
		}
		return logger;
	}

	public String format(String fmt, Object... args) {
		// No args means no formatting, so a literal '%' in the text is logged as is instead of
		// failing.
		if (args == null || args.length == 0) {
			return fmt;
		}
		return String.format(fmt, args);
	}

	protected void log(Level level, Throwable t, String fmt, Object... args) {
		Logger log = getLogger();
		if (log.isEnabledFor(level)) {
			log.log(FQCN, level, format(fmt, args), t);
		}
	}

	public void debug(String fmt, Object... args) {
		log(Level.DEBUG, null, fmt, args);
	}

	public void info(String fmt, Object... args) {
		log(Level.INFO, null, fmt, args);
	}

	public void warn(String fmt, Object... args) {
		log(Level.WARN, null, fmt, args);
	}

	public void warn(Throwable t, String fmt, Object... args) {
		log(Level.WARN, t, fmt, args);
	}

	public void error(String fmt, Object... args) {
		log(Level.ERROR, null, fmt, args);
	}

	public void error(Throwable t, String fmt, Object... args) {
		log(Level.ERROR, t, fmt, args);
	}

	public void sleep(long ms) throws InterruptedException {
		Thread.sleep(ms);
	}

	/**
	 * Logger factory for the log-shipping classes, which keep their own logger field.
	 */
	public static class LogLogger {
		public static Logger getLogger(Class<?> cls) {
			return Logger.getLogger(cls);
		}
	}
}
