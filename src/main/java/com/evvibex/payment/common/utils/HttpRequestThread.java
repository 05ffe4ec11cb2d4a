/*
 * Runs one HTTP request on its own thread and retries until the response passes checkResponse, the
 * attempts run out, or stopRequests is called. For each attempt, run calls request, which sends a
 * GET or POST through HttpClientUtils and records lastResponse and lastError. Between attempts,
 * run sleeps for a random delay that grows each time. stopRequests sets a volatile flag and
 * interrupts any pending sleep, so the loop ends.
 */
package com.evvibex.payment.common.utils;

import com.evvibex.payment.service.api.ChnlRequestContext;
import com.evvibex.payment.service.api.HttpClientResponse;
import com.evvibex.payment.service.api.HttpClientThreadRequest;

import java.io.IOException;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

public class HttpRequestThread extends Thread {
	/**
	 * Bounds in milliseconds for each random step added to the retry delay.
	 */
	public static int REQUEST_INTERVAL_MIN = 10 * 1000; // 10 seconds
	public static int REQUEST_INTERVAL_MAX = 60 * 1000; // 60 seconds
	/**
	 * Used when the requested tries value is zero or negative; MAX_MAXTRIES caps larger values.
	 */
	public static int DEFAULT_MAXTRIES = 5;
	public static int MAX_MAXTRIES = 20;

	private static Logger log = Logger.getLogger(HttpRequestThread.class);

	private HttpClientThreadRequest requestContext = null;
	private HttpClientResponse lastResponse = null;
	private Throwable lastError;
	/**
	 * Volatile, so a stop issued from another thread is seen by the loop in run.
	 */
	private volatile boolean stopRequests = false;

	public void stopRequests() {
		this.stopRequests = true;
		// The interrupt wakes a pending Thread.sleep, and the catch in run also sets the flag.
		this.interrupt();
	}

	public void run() {
		// Clamps the attempt count: a value of 0 or less becomes 5, and a value above 20 becomes
		// 20.
		int tries = requestContext.getMaxTries();
		if (tries <= 0) {
			tries = DEFAULT_MAXTRIES;
		}
		if (tries > MAX_MAXTRIES) {
			tries = MAX_MAXTRIES;
		}

		if(Utils.isEmpty(requestContext.getUrl())){
			log.error("[HttpRequestThread] URL is empty!");
			return;
		}

		boolean ok = false;
		int iSleep = 0;
		while (!stopRequests && tries > 0 && !ok) {
			log.info(String.format("[HttpRequestThread] Tries: %s; Url: %s", tries, this.requestContext.getUrl()));
			log.debug(String.format("[HttpRequestThread] Request data: %s", this.requestContext.getRequestData()));

			tries--;

			ok = request();

			if(this.lastResponse!=null){
				log.debug(String.format("[HttpRequestThread] Response status: %s; Response body: %s.", this.lastResponse.getCode(), this.lastResponse.getBody()));
			}

			log.info("[HttpRequestThread] Response ok : " + ok);

			if (lastError != null) {
				log.error(String.format("[HttpRequestThread] Response Error: %s.", lastError.getMessage()), lastError);
			}

			if (ok) {
				return;
			}

			// The delay accumulates: each failure adds another random step of roughly 10 to 60
			// seconds, so the second wait is about 20 to 120 seconds and the third about 30 to 180
			// seconds.
			iSleep += Utils.getRandomInt(REQUEST_INTERVAL_MIN, REQUEST_INTERVAL_MAX);

			try {
				log.info(String.format("[HttpRequestThread] Sleep for %s seconds and try again later.", iSleep / 1000));
				Thread.sleep(iSleep);
			} catch (InterruptedException e) {
				// Setting the flag ends the loop after an interrupt instead of trying again.
				stopRequests = true;
				e.printStackTrace();
			}
		}
	}

	protected boolean request() {
		try {
			// Reset so that a response or error from an earlier attempt is never logged for this
			// one.
			this.lastResponse = null;
			this.lastError = null;

			// Any method other than GET, including null, is sent as POST.
			if (this.requestContext.getMethod() == ChnlRequestContext.HttpMethod.GET) {
				this.lastResponse = requestGet();
			} else {
				this.lastResponse = requestPost();
			}

			// Any exception from the call or from these checks is stored in lastError and reported
			// as false, so run tries again.
			checkResponse();

			return true;
		} catch (Exception e) {
			this.lastError = e;
			return false;
		}
	}

	protected void checkResponse() throws Exception {
		if (this.lastResponse == null) {
			throw new IOException("HTTP response error (null response).");
		}

		String respCode = this.lastResponse.getCode();
		String respBody = this.lastResponse.getBody();

		if (!HttpClientUtils.isOkStatus(respCode)) {
			throw new IOException(String.format("HTTP response error (status=%s).", respCode));
		}

		// An empty requireResp accepts any 2xx response. Otherwise the regex must match the whole
		// body, not just part of it: pattern ok rejects the body "ok!".
		String respPattern = requestContext.getRequireResp();
		if (Utils.isEmpty(respPattern)) {
			return;
		}

		Pattern p = Pattern.compile(respPattern);
		Matcher m = p.matcher(respBody);

		if (!m.matches()) {
			throw new IOException(String.format("HTTP response error. response: '%s' .", respBody));
		}
	}

	protected HttpClientResponse requestGet() throws IOException {
		return HttpClientUtils.httpGet(requestContext.getUrl(), requestContext.getRequestData(),
				requestContext.getHeaders(), requestContext.getCharset());
	}

	protected HttpClientResponse requestPost() throws IOException {
		return HttpClientUtils.httpPost(requestContext.getUrl(), requestContext.getRequestData(),
				requestContext.getHeaders(), requestContext.getCharset());
	}

	public HttpRequestThread(HttpClientThreadRequest reqContext) {
		this.requestContext = reqContext;
	}

	/**
	 * Builds the request context from separate values; maxTries is clamped only later, in run.
	 */
	public HttpRequestThread(int maxTries, String requireResp, String url, ChnlRequestContext.HttpMethod method, String requestData,
			Map<String, String> headers, String charset) {
		this(new HttpClientThreadRequest(maxTries, requireResp, url, method, requestData, headers, charset));
	}

	public HttpClientThreadRequest getRequestContext() {
		return requestContext;
	}

	public void setRequestContext(HttpClientThreadRequest requestContext) {
		this.requestContext = requestContext;
	}

	public HttpClientResponse getLastResponse() {
		return lastResponse;
	}

	public void setLastResponse(HttpClientResponse lastResponse) {
		this.lastResponse = lastResponse;
	}

	public Throwable getLastError() {
		return lastError;
	}

	public void setLastError(Throwable lastError) {
		this.lastError = lastError;
	}
}
