package com.evvibex.payment.common.utils.logger;

import java.util.Map;

import org.apache.log4j.Level;

/**
 * Fluent log record: set the parts, then submit() writes it once.
 */
public interface ILog {

	/**
	 * Replaces the level given when the record was started; submit checks the level set last.
	 */
	ILog level(Level level);

	/**
	 * The text is built with String.format at submit time; with no args fmt is used as is.
	 */
	ILog message(String fmt, Object... args);

	/**
	 * Attached values go to the log4j MDC while the record is written, so appenders see them as
	 * event properties.
	 */
	ILog attach(String key, Object value);

	/**
	 * A null map attaches nothing.
	 */
	ILog attach(Map<String, ?> values);

	/**
	 * Event time in milliseconds; null means the time of submit.
	 */
	ILog time(Long time);

	/**
	 * The throwable is written with the event; a later call replaces it.
	 */
	ILog throwError(Throwable err);

	void submit();
}
