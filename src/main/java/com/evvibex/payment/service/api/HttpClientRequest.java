/*
 * Serializable description of one outgoing HTTP call: URL, method, request data, headers and
 * charset. All values are set only through the full constructor, and the no-argument constructor
 * leaves every field null. The headers map is stored as given, not copied.
 */
package com.evvibex.payment.service.api;

import java.io.Serializable;
import java.util.Map;

/**
 * HTTP 请求
 *
 */
public class HttpClientRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private String url;

	private ChnlRequestContext.HttpMethod method;

	/** body of a POST, query string of a GET */
	private String requestData;

	private Map<String, String> headers;

	private String charset;

	public HttpClientRequest() {
		super();
	}

	public HttpClientRequest(String url, ChnlRequestContext.HttpMethod method, String requestData,
			Map<String, String> headers, String charset) {
		this.url = url;
		this.method = method;
		this.requestData = requestData;
		this.headers = headers;
		this.charset = charset;
	}

	public String getUrl() {
		return url;
	}

	public ChnlRequestContext.HttpMethod getMethod() {
		return method;
	}

	public String getRequestData() {
		return requestData;
	}

	public Map<String, String> getHeaders() {
		return headers;
	}

	public String getCharset() {
		return charset;
	}
}
