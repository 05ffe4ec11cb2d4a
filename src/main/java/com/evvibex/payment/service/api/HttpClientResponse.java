/*
 * Serializable result of an HTTP call, filled through setters: status code as text, body, charset
 * and response headers. A new instance has every field null until set, and the header map is
 * stored as given.
 */
package com.evvibex.payment.service.api;

import java.io.Serializable;
import java.util.Map;

/**
 * HTTP 应答
 *
 */
public class HttpClientResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	/** HTTP status as text, e.g. "200" */
	private String code;

	private String body;

	private String charset;

	private Map<String, String> header;

	public HttpClientResponse() {
		super();
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getCharset() {
		return charset;
	}

	public void setCharset(String charset) {
		this.charset = charset;
	}

	public Map<String, String> getHeader() {
		return header;
	}

	public void setHeader(Map<String, String> header) {
		this.header = header;
	}
}
