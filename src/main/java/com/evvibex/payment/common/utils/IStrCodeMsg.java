package com.evvibex.payment.common.utils;

/**
 * 代码及信息
 */
public interface IStrCodeMsg {

	String getCode();

	/**
	 * The message may hold String.format placeholders that format(Object...) fills.
	 */
	String getMessage();

	/**
	 * 以 args 格式化信息后的副本
	 */
	IStrCodeMsg format(Object... args);
}
