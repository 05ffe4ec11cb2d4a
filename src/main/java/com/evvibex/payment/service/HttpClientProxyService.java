/*
 * HTTP calls tied to a merchant ID. The synchronous post of a map or raw body and the GET each
 * return an HttpClientResponse and may throw IOException. Beside them are try variants, which take
 * a loop count, and wait variants, which take a loop count and a wait time.
 */
package com.evvibex.payment.service;

import com.evvibex.payment.service.api.ChnlRequestContext;
import com.evvibex.payment.service.api.HttpClientResponse;

import java.io.IOException;
import java.util.Map;

public interface HttpClientProxyService {

	/**
	 * The target is not a parameter here, unlike HttpClientService.httpPostMap.
	 */
	public HttpClientResponse httpPostMap(String merId, String txnId, Map<String, String> params, Map<String, String> headers, String charset)
			throws IOException;

	public HttpClientResponse httpPost(String merId, String txnId, String body, Map<String, String> headers, String charset)
			throws IOException;

	public HttpClientResponse httpGet(String merId, String txnId, String url, Map<String, String> headers, String charset)
			throws IOException;

	/**
	 * The try variants return void and declare no checked exception, so callers get neither a
	 * response nor an IOException from them. Unlike HttpClientService.tryHttpPost, this one takes
	 * no txnId and puts url before the body.
	 */
	public void tryHttpPost(String merId, int loop, String url, String noitfyBody, ChnlRequestContext.HttpMethod requestMethod,
			String contentType, Map<String, String> headers, String charset);

	public void tryHttpPostMap(String merId, int loop, String url, String txnId, ChnlRequestContext.HttpMethod requestMethod,
			Map<String, String> params, Map<String, String> headers, String charset);

	/**
	 * The wait variants still return the response and may throw IOException.
	 */
	public HttpClientResponse waitHttpPostMap(String merId, int loop, long wait, String url, Map<String, String> params, 
			Map<String, String> headers, String charset) throws IOException;
	
	public HttpClientResponse waitHttpPost(String merId, int loop, long wait, String url, String body, 
			Map<String, String> headers, String charset) throws IOException;
}
