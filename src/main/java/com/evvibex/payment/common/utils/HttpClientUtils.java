/*
 * Sends HTTP POST and GET requests and wraps each result in an HttpClientResponse holding status
 * code, body, headers and charset. httpJsonPost uses Apache HttpClient directly with a UTF-8 JSON
 * body. The form and string httpPost overloads and httpGet go through the project's HttpClient
 * wrapper, which is opened and closed around a single call. The retrying httpPost overloads call
 * the single-shot ones in a loop, sleeping between attempts until a 2xx code comes back.
 * tryHttpRequest hands a request to a background HttpRequestThread and returns at once,
 * form-encoding map data with getPostBody first.
 */
package com.evvibex.payment.common.utils;

import com.evvibex.payment.common.constants.Constant;
import com.evvibex.payment.service.api.ChnlRequestContext;
import com.evvibex.payment.service.api.HttpClientResponse;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.apache.log4j.Logger;

public class HttpClientUtils {
	/**
	 * Floor in milliseconds for the pause in the retrying httpPost overloads; a smaller interval
	 * argument is raised to this value.
	 */
	public static int MIN_SLEEP_INTERVAL = 3000; // ms
	/**
	 * Upper bound on attempts in the retrying httpPost overloads; a larger tries argument is cut
	 * down to this value.
	 */
	public static int MAX_TRIES = 20;

	private static Logger logger = Logger.getLogger(HttpClientUtils.class);

	/**
	 * 发送HTTPS/HTTP 请求
	 *
	 * @param url
	 * @param reqStr
	 * @return HttpClientResponse
	 */
	public static HttpClientResponse httpJsonPost(String url, String reqStr) throws IOException {
		// Starts empty, so a response with no entity still comes back with only the code set.
		HttpClientResponse res = new HttpClientResponse();

		// A new client is created for each call and closed in the outer finally, so nothing is
		// shared between calls.
		CloseableHttpClient httpclient = HttpClients.createDefault();
		HttpPost httppost = new HttpPost(url);
		// The body is always encoded as UTF-8, whatever the caller passes, and is sent with the
		// content type application/json.
		StringEntity reqEntity = new StringEntity(reqStr,"UTF-8");
		// 发送请求的格式
		reqEntity.setContentEncoding("UTF-8");
		reqEntity.setContentType("application/json");
		httppost.setEntity(reqEntity);
		String result = null;
		try {
			CloseableHttpResponse response = httpclient.execute(httppost);
			try {
				HttpEntity entity = response.getEntity();
				if (entity != null) {
					result = EntityUtils.toString(entity, "UTF-8");
					res.setBody(result);
					res.setCharset("UTF-8");
				}
			} finally {
				// The status is read in finally, so the code is recorded even if reading the body
				// fails, and this happens before the response is closed.
				StatusLine st = response.getStatusLine();
				if(st!=null){
					res.setCode(""+st.getStatusCode());
				}
				response.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including client errors, reaches the caller as an IOException with the
			// original exception as its cause.
			throw new IOException(e.getMessage(), e);
		} finally {
			try {
				httpclient.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return res;
	}

	/**
	 * 发送HTTPS/HTTP 请求
	 *
	 * @param url
	 * @param postData
	 * @param headData
	 * @param charset
	 * @return HttpClientResponse
	 */
	public static HttpClientResponse httpPost(String url, Map<String, String> postData, Map<String, String> headData,
			String charset) throws IOException {
		// Opened before the request and closed in finally even if the request throws; on an
		// exception nothing is returned and the exception propagates to the caller.
		HttpClient hc = new HttpClient(url);
		hc.setCharset(charset);
		hc.setLogEnabled(getLogEnabled());
		hc.open();
		HttpClientResponse resp = null;
		try {
			hc.httpPost(postData, headData);
			resp = new HttpClientResponse();
			resp.setCode(hc.getResCode());
			resp.setBody(hc.getResBody());
			resp.setHeader(hc.getResHeader());
			resp.setCharset(hc.getCharset());
		} finally {
			hc.close();
		}
		return resp;
	}

	/**
	 * Cached result of getLogEnabled, where null means the property has not been read yet; it is
	 * public, so assigning it overrides the property file.
	 */
	public static Boolean _LOG_ENABLED = null;

	private static boolean getLogEnabled() {
		if(_LOG_ENABLED==null){
			// Reads httpclient.log.enabled from sysCfg.properties; logging is enabled only when
			// the value is the text true, in any letter case.
			_LOG_ENABLED="true".equalsIgnoreCase(PropUtils.getProperty("sysCfg.properties","httpclient.log.enabled","true"));
		}

		return _LOG_ENABLED;
	}

	/**
	 * 发送HTTPS/HTTP 请求
	 *
	 * @param tries
	 * @param interval
	 * @param url
	 * @param postData
	 * @param headData
	 * @param charset
	 * @return HttpClientResponse
	 */
	public static HttpClientResponse httpPost(int tries, long interval, String url, Map<String, String> postData,
			Map<String, String> headData, String charset) throws IOException {
		HttpClientResponse resp = new HttpClientResponse();
		// Clamps the inputs: interval is raised to at least MIN_SLEEP_INTERVAL, and tries is kept
		// within 1..MAX_TRIES. For example, tries=0 with interval=500 gives one attempt and a 3000
		// ms pause.
		if (interval < MIN_SLEEP_INTERVAL) {
			interval = MIN_SLEEP_INTERVAL;
		}
		if (tries <= 0) {
			tries = 1;
		}
		if (tries > MAX_TRIES) {
			tries = MAX_TRIES;
		}

		// Each pass makes one call and returns at once on a 2xx code. On a non-2xx code or an
		// exception, the loop logs and sleeps, including after the last attempt. Without a
		// success, the method returns the last response obtained, or the empty one created above
		// if every call threw.
		while (tries > 0) {
			tries--;
			try {
				resp = httpPost(url, postData, headData, charset);
				if (isOkStatus(resp.getCode())) {
					return resp;
				}
			} catch (Exception err) {
				logger.warn(String.format("HTTP Post error: %s", err.getMessage()), err);
			}

			logger.warn("HTTP Post error, will try again later");

			try {
				Thread.sleep(interval);
			} catch (InterruptedException e) {
				// An interrupt during the pause marks the current response as 500 with the
				// exception message; the loop still runs its remaining attempts.
				resp.setCode("500");
				resp.setBody(e.getMessage());
				e.printStackTrace();
			}
		}
		return resp;
	}

	/**
	 * Same flow as the map overload, but postData is handed to the wrapper as a single string
	 * instead of form fields.
	 */
	public static HttpClientResponse httpPost(String url, String postData, Map<String, String> headData, String charset)
			throws IOException {
		HttpClient hc = new HttpClient(url);
		hc.setCharset(charset);
		hc.setLogEnabled(getLogEnabled());
		hc.open();
		HttpClientResponse resp = null;
		try {
			hc.httpPost(postData, headData);
			resp = new HttpClientResponse();
			resp.setCode(hc.getResCode());
			resp.setBody(hc.getResBody());
			resp.setHeader(hc.getResHeader());
			resp.setCharset(hc.getCharset());
		} finally {
			hc.close();
		}
		return resp;
	}

	/**
	 * String-body counterpart of the retrying form overload, with the same clamping, sleeping and
	 * return rules.
	 */
	public static HttpClientResponse httpPost(int tries, long interval, String url, String postData,
			Map<String, String> headData, String charset) throws IOException {
		HttpClientResponse resp = new HttpClientResponse();
		if (interval < MIN_SLEEP_INTERVAL) {
			interval = MIN_SLEEP_INTERVAL;
		}
		if (tries <= 0) {
			tries = 1;
		}
		if (tries > MAX_TRIES) {
			tries = MAX_TRIES;
		}

		while (tries > 0) {
			tries--;
			try {
				resp = httpPost(url, postData, headData, charset);
				if (isOkStatus(resp.getCode())) {
					return resp;
				}
			} catch (Exception err) {
				logger.warn(String.format("HTTP Post error: %s", err.getMessage()), err);
			}

			logger.warn("HTTP Post error, will try again later");

			try {
				Thread.sleep(interval);
			} catch (InterruptedException e) {
				resp.setCode("500");
				resp.setBody(e.getMessage());
				e.printStackTrace();
			}
		}
		return resp;
	}

	/**
	 * Passes requestData and headers to the wrapper's httpGet; the wrapper is opened and closed
	 * the same way as in the POST overloads.
	 */
	public static HttpClientResponse httpGet(String url, String requestData, Map<String, String> headData,
			String charset) throws IOException {
		HttpClient hc = new HttpClient(url);
		hc.setCharset(charset);
		hc.setLogEnabled(getLogEnabled());
		hc.open();
		HttpClientResponse resp = null;
		try {
			hc.httpGet(requestData, headData);
			resp = new HttpClientResponse();
			resp.setCode(hc.getResCode());
			resp.setBody(hc.getResBody());
			resp.setHeader(hc.getResHeader());
			resp.setCharset(hc.getCharset());
		} finally {
			hc.close();
		}
		return resp;
	}

	/**
	 * Returns before any request is made, so the caller never sees the outcome; URLs that
	 * Constant.isNoopUrl accepts start no thread.
	 */
	public static void tryHttpRequest(int maxTries, String requireResp, String url,
			ChnlRequestContext.HttpMethod method,
			String requestData, Map<String, String> headers, String charset) {
		if (Constant.isNoopUrl(url)) {
			return;
		}

		HttpRequestThread thread = new HttpRequestThread(maxTries, requireResp, url, method, requestData, headers,
				charset);
		thread.start();
	}

	public static void tryHttpRequest(int maxTries, String requireResp, String url,
			ChnlRequestContext.HttpMethod method,
			Map<String, String> requestData, Map<String, String> headers, String charset) {
		if (Constant.isNoopUrl(url)) {
			return;
		}

		String postData = null;

		// If charset is not a supported encoding name, the body is encoded as UTF-8 instead.
		try {
			postData = getPostBody(requestData, charset);
		} catch (UnsupportedEncodingException e) {
			try {
				postData = getPostBody(requestData, "utf-8");
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
		}

		HttpRequestThread thread = new HttpRequestThread(maxTries, requireResp, url, method, postData, headers,
				charset);
		thread.start();
	}

	/**
	 * Builds a form-encoded body: each key and value is URL-encoded in charset and written as k=v,
	 * with pairs joined by &. A null map gives an empty string, and null keys or values become
	 * empty text. For example, {a="1 2", b=null} gives a=1+2&b=, in the map's iteration order.
	 */
	public static String getPostBody(Map<String, String> postData, String charset) throws UnsupportedEncodingException {
		if (postData == null) {
			return "";
		}
		Iterator<String> iterator = postData.keySet().iterator();
		StringBuffer postBody = new StringBuffer();

		while (iterator.hasNext()) {
			String key = iterator.next();
			postBody.append(URLEncoder.encode(getAsStr(key), charset)).append("=")
					.append(URLEncoder.encode(getAsStr(postData.get(key)), charset));

			// The separator goes only between pairs, so the body never ends with &.
			if (iterator.hasNext()) {
				postBody.append("&");
			}
		}

		return postBody.toString();
	}

	private static String getAsStr(Object value) {
		if (value == null) {
			return "";
		}
		return value.toString();
	}

	public static boolean isOkStatus(String statusCode) {
		// Prefixing "" turns a null code into "null", so null counts as a failure instead of
		// throwing; any code starting with 2 passes.
		return ("" + statusCode).startsWith("2");
	}
}
