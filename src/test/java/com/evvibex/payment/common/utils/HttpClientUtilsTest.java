/*
 * Runs HttpClientUtils against a JDK HttpServer bound to a random loopback port. Each test
 * registers handlers through reply, which logs every incoming request into seen and answers from
 * scripted status and body arrays. The assertions can therefore check both the client's result and
 * exactly what went over the wire, including how many tries were made. The server is created
 * before each test and stopped after it, and JUnit builds a new instance per test, so seen starts
 * empty every time.
 */
package com.evvibex.payment.common.utils;

import static org.junit.Assert.*;

import com.evvibex.payment.service.api.ChnlRequestContext;
import com.evvibex.payment.service.api.HttpClientResponse;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class HttpClientUtilsTest {

	private HttpServer server;
	private String base;
	/** one line per request received: "METHOD path?query | Content-Type | X-Tag | body" */
	private final List<String> seen = Collections.synchronizedList(new ArrayList<String>());

	/** Replies with the statuses given in turn (the last one repeats) and their bodies. */
	private void reply(String path, final String contentType, final int[] statuses, final String... bodies) {
		// Each path gets its own handler and counter, so each path walks its own scripts.
		server.createContext(path, new HttpHandler() {
			int n = 0;

			public void handle(HttpExchange ex) throws IOException {
				InputStream in = ex.getRequestBody();
				ByteArrayOutputStream buf = new ByteArrayOutputStream();
				int c;
				// The request body is read to the end before replying, so the logged line holds
				// everything the client sent.
				while ((c = in.read()) != -1) {
					buf.write(c);
				}
				String query = ex.getRequestURI().getRawQuery();
				seen.add(ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + (query == null ? "" : "?" + query)
						+ " | " + ex.getRequestHeaders().getFirst("Content-Type") + " | "
						+ ex.getRequestHeaders().getFirst("X-Tag") + " | " + buf.toString("UTF-8"));
				// An index past the end of an array is clamped to its last element: with statuses
				// {503, 200}, every request after the second also gets 200.
				int i = n++;
				// The body is encoded in GBK when the declared content type names it and in UTF-8
				// otherwise, so the bytes match the charset the client is told.
				byte[] out = bodies[Math.min(i, bodies.length - 1)].getBytes(contentType.contains("GBK") ? "GBK" : "UTF-8");
				ex.getResponseHeaders().set("Content-Type", contentType);
				// The exact byte length is sent, so the client reads a fixed-length body.
				ex.sendResponseHeaders(statuses[Math.min(i, statuses.length - 1)], out.length);
				OutputStream os = ex.getResponseBody();
				os.write(out);
				os.close();
			}
		});
	}

	@Before
	public void startServer() throws IOException {
		// Port 0 lets the system choose a free port, and the real port is read back for base.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stopServer() {
		// A delay of 0 stops the server at once.
		server.stop(0);
	}

	@Test
	public void jsonPostAndRetriedPost() throws IOException {
		reply("/json", "application/json", new int[] { 200 }, "{\"ok\":true}");
		HttpClientResponse r = HttpClientUtils.httpJsonPost(base + "/json", "{\"amt\":\"12.34\",\"名\":\"张\"}");
		assertEquals("200", r.getCode());
		assertEquals("{\"ok\":true}", r.getBody());
		// The JSON goes out as application/json, and the Chinese characters arrive unchanged in
		// UTF-8.
		assertEquals("POST /json | application/json | null | {\"amt\":\"12.34\",\"名\":\"张\"}", seen.get(0));

		// the first try fails with 503, the second (3 s later) succeeds
		reply("/notify", "text/plain; charset=UTF-8", new int[] { 503, 200 }, "busy", "SUCCESS");
		Map<String, String> form = new LinkedHashMap<String, String>();
		// The space is expected as + and the null value as an empty value, in insertion order.
		form.put("a", "1 2");
		form.put("b", null);
		Map<String, String> headers = new LinkedHashMap<String, String>();
		headers.put("X-Tag", "t1");
		r = HttpClientUtils.httpPost(5, 0, base + "/notify", form, headers, "utf-8");
		assertEquals("200", r.getCode());
		assertEquals("SUCCESS", r.getBody());
		// Entry 0 is the JSON post, entry 1 the failed 503 try and entry 2 the second try.
		assertEquals(3, seen.size());
		assertEquals("POST /notify | application/x-www-form-urlencoded; charset=utf-8 | t1 | a=1+2&b=", seen.get(2));
	}

	@Test
	public void retriesRunOutWithTheLastResponse() throws IOException {
		reply("/down", "text/plain", new int[] { 500 }, "error page");
		// tries 0 means one try; the body of an error status is still read
		HttpClientResponse r = HttpClientUtils.httpPost(0, 0, base + "/down", "x=1", null, "utf-8");
		assertEquals("500", r.getCode());
		assertEquals("error page", r.getBody());
		// A single logged request shows there was no second try.
		assertEquals(1, seen.size());
	}

	@Test
	public void getWithQueryHeadersAndResponseCharset() throws IOException {
		reply("/q", "text/plain; charset=GBK", new int[] { 200 }, "中文应答");
		Map<String, String> headers = new LinkedHashMap<String, String>();
		headers.put("X-Tag", "t2");
		// The query string is passed already encoded and is expected to reach the server
		// unchanged.
		HttpClientResponse r = HttpClientUtils.httpGet(base + "/q", "id=7&n=%E5%BC%A0", headers, "utf-8");
		assertEquals("中文应答", r.getBody());
		// The response charset is taken from the Content-Type header, which is how the GBK body
		// decodes correctly.
		assertEquals("GBK", r.getCharset());
		assertEquals("text/plain; charset=GBK", r.getHeader().get("Content-Type"));
		// The GET carries no Content-Type, logged as null, and an empty body.
		assertEquals("GET /q?id=7&n=%E5%BC%A0 | null | t2 | ", seen.get(0));
	}

	@Test
	public void backgroundRequestRetriesUntilTheBodyMatches() throws Exception {
		reply("/cb", "text/plain", new int[] { 200 }, "FAIL", "FAIL", "SUCCESS", "SUCCESS");
		// The retry intervals are static and shared, so they are saved here, shortened for this
		// test and restored in finally.
		int min = HttpRequestThread.REQUEST_INTERVAL_MIN;
		int max = HttpRequestThread.REQUEST_INTERVAL_MAX;
		HttpRequestThread.REQUEST_INTERVAL_MIN = 10;
		HttpRequestThread.REQUEST_INTERVAL_MAX = 20;
		try {
			Map<String, String> data = new LinkedHashMap<String, String>();
			data.put("orderId", "C9-1");
			// tryHttpRequest returns without waiting and the requests go out in the background, so
			// the test polls seen.
			HttpClientUtils.tryHttpRequest(5, "SUCC.*", base + "/cb", ChnlRequestContext.HttpMethod.POST, data, null, "utf-8");
			// Polls for up to about five seconds until the third request has arrived.
			for (int i = 0; i < 100 && seen.size() < 3; i++) {
				Thread.sleep(50);
			}
			// The extra pause gives a fourth request time to show up if the retries did not stop.
			Thread.sleep(300);
		} finally {
			HttpRequestThread.REQUEST_INTERVAL_MIN = min;
			HttpRequestThread.REQUEST_INTERVAL_MAX = max;
		}
		// stops at the first body matching the pattern
		assertEquals(3, seen.size());
		// Each retry resends the same form data.
		assertTrue(seen.get(2).endsWith("| orderId=C9-1"));
	}
}
