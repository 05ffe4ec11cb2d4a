package com.evvibex.payment.service;

import com.evvibex.payment.service.api.ChnlRequestContext;
import com.evvibex.payment.service.api.HttpClientResponse;

import java.io.IOException;
import java.util.Map;

/**
 * HTTP client for gateway calls; the sync methods return HttpClientResponse and throw IOException
 * on I/O failure.
 */
public interface HttpClientService {
	/**
	 * 同步提交Map形式网关请求
	 * 
	 * @param target
	 * @param headers
	 * @param params
	 * @param charset
	 * @return
	 * @throws IOException
	 */
	public HttpClientResponse httpPostMap(String target, Map<String, String> headers, Map<String, String> params, String charset)
			throws IOException;

	/**
	 * 同步提交内容为指定内容的HTTP请求
	 * 
	 * @param target
	 * @param body
	 * @param headers
	 * @param charset
	 * @return
	 * @throws IOException
	 */
	public HttpClientResponse httpPost(String target, String body, Map<String, String> headers, String charset)
			throws IOException;

	/**
	 * Takes both a target and a url.
	 */
	public HttpClientResponse httpGet(String target, String url, Map<String, String> headers, String charset)
			throws IOException;

	/**
	 * 尝试异步的发送HTTP Post请求
	 * 
	 * @param loop
	 *            尝试次数
	 * @param target
	 *            目标地址
	 * @param txnId
	 *            交易流水
	 * @param requestMethod
	 *            请求类型
	 * @param noitfyBody
	 *            内容
	 * @param headers
	 *            请求头参数
	 * @param charset
	 *            字符编码
	 */
	public void tryHttpPost(int loop, String target, String txnId, ChnlRequestContext.HttpMethod requestMethod, String noitfyBody,
			Map<String, String> headers, String charset);

	/**
	 * Like tryHttpPost, but sends form parameters in place of a body string; it has no return
	 * value.
	 */
	public void tryHttpPostMap(int loop, String target, String txnId, ChnlRequestContext.HttpMethod requestMethod,
			Map<String, String> params, Map<String, String> headers, String charset);

	/**
	 * loop limits the attempts and wait sets the time between them; the unit is not stated here.
	 */
	public HttpClientResponse waitHttpPostMap(int loop, long wait, String target, Map<String, String> params, 
			Map<String, String> headers, String charset) throws IOException;

	public HttpClientResponse waitHttpPost(int loop, long wait, String target, String body, 
			Map<String, String> headers, String charset) throws IOException;
}
