/*
 * Serializable bean for one error-code entry: category, language, internal code, the code shown
 * outside and its message. It has plain getters and setters and no checks.
 */
package com.evvibex.payment.common.jdbc.bo;

import java.io.Serializable;

/**
 * 核心错误码信息
 */
public class CodeMsgInfo extends Bo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String category;	// 类别
	private String lang;	// 语言
	private String code;	// 错误码
	private String codeFront;	// 对外错误码
	private String message;	// 信息

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getLang() {
		return lang;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	/**
	 * Held as a String, so leading zeros and letters in a code are kept exactly.
	 */
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCodeFront() {
		return codeFront;
	}

	public void setCodeFront(String codeFront) {
		this.codeFront = codeFront;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
