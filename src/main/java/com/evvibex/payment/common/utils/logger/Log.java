package com.evvibex.payment.common.utils.logger;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.MDC;
import org.apache.log4j.spi.LoggingEvent;

/**
 * Starts a fluent log record at a level, e.g.
 * Log.error().message("failed: %s", msg).throwError(e).submit(); the record is written through
 * log4j when submitted.
 */
public final class Log {

	/**
	 * Every record goes through this one logger, so its configured level gates all of them.
	 */
	private static final Logger logger = Logger.getLogger(Log.class);

	public static ILog debug() {
		return new LogRecord(Level.DEBUG);
	}

	public static ILog info() {
		return new LogRecord(Level.INFO);
	}

	public static ILog warn() {
		return new LogRecord(Level.WARN);
	}

	public static ILog error() {
		return new LogRecord(Level.ERROR);
	}

	private static class LogRecord implements ILog {
		private Level level;
		private String fmt;
		private Object[] args;
		/**
		 * Keeps attach order; attaching the same key again replaces its value.
		 */
		private Map<String, Object> atts = new LinkedHashMap<String, Object>();
		private Long time;
		private Throwable err;

		LogRecord(Level level) {
			this.level = level;
		}

		public ILog level(Level level) {
			this.level = level;
			return this;
		}

		public ILog message(String fmt, Object... args) {
			this.fmt = fmt;
			// Args are kept as given and formatted only in submit.
			this.args = args;
			return this;
		}

		public ILog attach(String key, Object value) {
			atts.put(key, value);
			return this;
		}

		public ILog attach(Map<String, ?> values) {
			if (values != null) {
				atts.putAll(values);
			}
			return this;
		}

		public ILog time(Long time) {
			this.time = time;
			return this;
		}

		public ILog throwError(Throwable err) {
			this.err = err;
			return this;
		}

		/**
		 * Attached values replace MDC values of the same key only while the event is written; the
		 * old values are put back afterwards. log4j's MDC takes no null, so a null value removes the
		 * key for that time.
		 */
		public void submit() {
			// Checked before formatting, so a disabled record costs no String.format and leaves
			// the MDC untouched.
			if (!logger.isEnabledFor(level)) {
				return;
			}
			String msg = (args == null || args.length == 0) ? fmt : String.format(fmt, args);
			long ts = time == null ? System.currentTimeMillis() : time;
			// Holds each key's prior MDC value, null when absent, so the finally block can restore
			// or remove it.
			Map<String, Object> saved = new HashMap<String, Object>();
			for (Map.Entry<String, Object> ent : atts.entrySet()) {
				saved.put(ent.getKey(), MDC.get(ent.getKey()));
				putMdc(ent.getKey(), ent.getValue());
			}
			try {
				// LogRecord's name marks the caller boundary for location info; ts becomes the
				// event time.
				logger.callAppenders(new LoggingEvent(LogRecord.class.getName(), logger, ts, level, msg, err));
			} finally {
				for (Map.Entry<String, Object> ent : saved.entrySet()) {
					putMdc(ent.getKey(), ent.getValue());
				}
			}
		}

		private static void putMdc(String key, Object value) {
			if (value == null) {
				MDC.remove(key);
			} else {
				MDC.put(key, value);
			}
		}
	}
}
