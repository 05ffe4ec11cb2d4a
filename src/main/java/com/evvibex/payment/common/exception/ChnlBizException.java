/*
 * Adds a channel and a map of context strings to BizzException. Every constructor ends in the
 * six-argument one, passing null for any sub code, cause or context not given, or building a
 * one-entry map from a key and value. The map passed in is stored as is, not copied, and can later
 * be replaced with setContext.
 */
package com.evvibex.payment.common.exception;

import java.util.HashMap;
import java.util.Map;

/**
 * Business error raised for a channel (the error catalog: channel, system or platform), carrying
 * the context map of the request. Constructors without a channel use DEFAULT_CATALOG, those
 * without a code DEFAULT_ERRCODE.
 */
public class ChnlBizException extends BizzException {

	private static final long serialVersionUID = 1L;

	/** This platform itself, the same id as the front channel. */
	public static final String DEFAULT_CATALOG = "00";
	/** 系统错误 */
	public static final String DEFAULT_ERRCODE = "91Z0001";

	private String channel;
	private Map<String, String> context;

	public ChnlBizException(String channel, String errorCode, String subErrorCode, String errorMsg, Throwable e,
			Map<String, String> context) {
		super(errorCode, subErrorCode, errorMsg, e);
		this.channel = channel;
		this.context = context;
	}

	public ChnlBizException(String channel, String errorCode, String subErrorCode, String errorMsg,
			Map<String, String> context) {
		this(channel, errorCode, subErrorCode, errorMsg, null, context);
	}

	public ChnlBizException(String channel, String errorCode, String errorMsg, Throwable e,
			Map<String, String> context) {
		this(channel, errorCode, null, errorMsg, e, context);
	}

	public ChnlBizException(String channel, String errorCode, String errorMsg, Throwable e, String contextKey,
			String contextValue) {
		// newContext always creates a map, so hasContext() is true here even when the key and
		// value are null.
		this(channel, errorCode, null, errorMsg, e, newContext(contextKey, contextValue));
	}

	public ChnlBizException(String channel, String errorCode, String errorMsg, Map<String, String> context) {
		this(channel, errorCode, null, errorMsg, null, context);
	}

	public ChnlBizException(String channel, String errorCode, String errorMsg, String contextKey,
			String contextValue) {
		this(channel, errorCode, null, errorMsg, null, newContext(contextKey, contextValue));
	}

	/**
	 * Three strings select this form, with the first taken as the channel; two strings select the
	 * (code, message) form with DEFAULT_CATALOG.
	 */
	public ChnlBizException(String channel, String errorCode, String errorMsg) {
		this(channel, errorCode, null, errorMsg, null, null);
	}

	public ChnlBizException(String errorCode, String errorMsg, Throwable e, Map<String, String> context) {
		this(DEFAULT_CATALOG, errorCode, null, errorMsg, e, context);
	}

	public ChnlBizException(String errorCode, String errorMsg, Throwable e, String contextKey, String contextValue) {
		this(DEFAULT_CATALOG, errorCode, null, errorMsg, e, newContext(contextKey, contextValue));
	}

	public ChnlBizException(String errorCode, String errorMsg, Map<String, String> context) {
		this(DEFAULT_CATALOG, errorCode, null, errorMsg, null, context);
	}

	/**
	 * Four strings select this form, so the first is read as the code, not a channel. To name a
	 * channel, pass a Map as the fourth argument.
	 */
	public ChnlBizException(String errorCode, String errorMsg, String contextKey, String contextValue) {
		this(DEFAULT_CATALOG, errorCode, null, errorMsg, null, newContext(contextKey, contextValue));
	}

	public ChnlBizException(String errorCode, String errorMsg) {
		this(DEFAULT_CATALOG, errorCode, null, errorMsg, null, null);
	}

	/**
	 * A literal null as the second argument is ambiguous with the (code, message) constructor and
	 * needs a cast.
	 */
	public ChnlBizException(String errorMsg, Throwable e) {
		this(DEFAULT_CATALOG, DEFAULT_ERRCODE, null, errorMsg, e, null);
	}

	public ChnlBizException(String errorMsg) {
		this(DEFAULT_CATALOG, DEFAULT_ERRCODE, null, errorMsg, null, null);
	}

	protected static Map<String, String> newContext(String key, String value) {
		// Creates a new HashMap on each call; a null key or value is stored as given.
		Map<String, String> ctx = new HashMap<String, String>();
		ctx.put(key, value);
		return ctx;
	}

	public String getChannel() {
		return channel;
	}

	/**
	 * Returns the stored map itself, so changes made through it show up in the exception.
	 */
	public Map<String, String> getContext() {
		return context;
	}

	public void setContext(Map<String, String> context) {
		this.context = context;
	}

	public boolean hasContext() {
		return context != null && !context.isEmpty();
	}
}
