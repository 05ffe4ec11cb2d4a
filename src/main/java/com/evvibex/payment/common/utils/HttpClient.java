/*
 * Sends one HTTP GET or POST at a time to a fixed base URL through HttpURLConnection. It keeps the
 * last response's status, headers, decoded body and charset in fields. Each request opens a new
 * connection and reads the whole response before it returns. open() only checks the URL and clears
 * those fields; close() disconnects the last connection, and the response fields stay readable
 * afterwards. Because an instance holds per-request state that changes, it serves one sequence of
 * requests at a time.
 */
package com.evvibex.payment.common.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * HTTP(S) 客户端: one URL, one request at a time. open() before a request, close() after it; the
 * response is read through getResCode/getResBody/getResHeader.
 */
public class HttpClient {

	private static Logger logger = Logger.getLogger(HttpClient.class);

	private static final Pattern CHARSET_PATTERN = Pattern.compile("charset=([^;\\s]+)", Pattern.CASE_INSENSITIVE);

	private String url;
	private String charset = "utf-8";
	private boolean logEnabled = true;

	private HttpURLConnection conn;
	private String resCode;
	private String resBody;
	private Map<String, String> resHeader;
	/** charset of the response body, from its Content-Type, else the request charset */
	private String resCharset;

	public HttpClient(String url) {
		this.url = url;
	}

	public void setCharset(String charset) {
		this.charset = Utils.isEmpty(charset) ? "utf-8" : charset;
	}

	public String getCharset() {
		// Before any response, or after open() has cleared it, this is the request charset; after
		// a request it is the charset the response body was decoded with.
		return resCharset == null ? charset : resCharset;
	}

	public void setLogEnabled(boolean logEnabled) {
		this.logEnabled = logEnabled;
	}

	/**
	 * Checks the URL and clears the last response.
	 */
	public void open() throws IOException {
		// Building a URL throws MalformedURLException for an invalid address, so a bad URL fails
		// here, before any request is made.
		new URL(url);
		resCode = null;
		resBody = null;
		resHeader = null;
		resCharset = null;
	}

	/** POST the map form-encoded. */
	public void httpPost(Map<String, String> postData, Map<String, String> headers) throws IOException {
		httpPost(HttpClientUtils.getPostBody(postData, charset), headers);
	}

	/** POST the text as it is, encoded in the charset. */
	public void httpPost(String postData, Map<String, String> headers) throws IOException {
		if (logEnabled) {
			logger.info(String.format("[HttpClient] POST %s, data: %s", url, postData));
		}
		conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		// This is set before the caller's headers, so a Content-Type passed in headers replaces
		// it.
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + charset);
		setHeaders(headers);
		OutputStream out = conn.getOutputStream();
		try {
			// A null body is sent as zero bytes; getBytes throws UnsupportedEncodingException if
			// the charset is unknown.
			out.write((postData == null ? "" : postData).getBytes(charset));
		} finally {
			out.close();
		}
		readResponse();
	}

	public void httpGet(String query) throws IOException {
		httpGet(query, null);
	}

	/** GET the URL with the query appended. */
	public void httpGet(String query, Map<String, String> headers) throws IOException {
		String getUrl = url;
		if (!Utils.isEmpty(query)) {
			getUrl = url + (url.contains("?") ? "&" : "?") + query;
		}
		if (logEnabled) {
			logger.info(String.format("[HttpClient] GET %s", getUrl));
		}
		conn = (HttpURLConnection) new URL(getUrl).openConnection();
		conn.setRequestMethod("GET");
		setHeaders(headers);
		readResponse();
	}

	private void setHeaders(Map<String, String> headers) {
		if (headers == null) {
			return;
		}
		for (Map.Entry<String, String> e : headers.entrySet()) {
			conn.setRequestProperty(e.getKey(), e.getValue());
		}
	}

	private void readResponse() throws IOException {
		int status = conn.getResponseCode();
		resCode = String.valueOf(status);

		// Header names are case-insensitive.
		resHeader = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
		for (Map.Entry<String, List<String>> e : conn.getHeaderFields().entrySet()) {
			// The null key is the status line.
			if (e.getKey() != null) {
				// For a header sent more than once, getHeaderField returns only its last value.
				resHeader.put(e.getKey(), conn.getHeaderField(e.getKey()));
			}
		}

		resCharset = charset;
		String contentType = conn.getContentType();
		if (contentType != null) {
			Matcher m = CHARSET_PATTERN.matcher(contentType);
			if (m.find()) {
				// A quoted value such as charset="GBK" is captured together with its quotes, which
				// replace then removes. A Content-Type without a charset leaves the request
				// charset in place.
				resCharset = m.group(1).replace("\"", "");
			}
		}

		// Error statuses (4xx, 5xx) carry their body on the error stream.
		InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// getErrorStream can return null when there is no body, and resBody is then empty.
		if (in != null) {
			try {
				byte[] b = new byte[4096];
				int n;
				while ((n = in.read(b)) != -1) {
					buf.write(b, 0, n);
				}
			} finally {
				in.close();
			}
		}
		// An unsupported response charset makes this constructor throw
		// UnsupportedEncodingException, by which point the status and headers are already stored.
		resBody = new String(buf.toByteArray(), resCharset);

		if (logEnabled) {
			logger.info(String.format("[HttpClient] Response status: %s, body: %s", resCode, resBody));
		}
	}

	public String getResCode() {
		return resCode;
	}

	public String getResBody() {
		return resBody;
	}

	public Map<String, String> getResHeader() {
		return resHeader;
	}

	public void close() {
		if (conn != null) {
			// Setting conn to null makes a second close() do nothing.
			conn.disconnect();
			conn = null;
		}
	}
}
