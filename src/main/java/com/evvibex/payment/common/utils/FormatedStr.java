/*
 * Holds a format string and its arguments without formatting them, so String.format can be called
 * later.
 */
package com.evvibex.payment.common.utils;

/**
 * 格式字符串及其参数
 */
public class FormatedStr {

	private String format;
	private Object[] args;

	public FormatedStr(String format, Object... args) {
		this.format = format;
		this.args = args;
	}

	public String getFormat() {
		return format;
	}

	public Object[] getArgs() {
		return args;
	}
}
