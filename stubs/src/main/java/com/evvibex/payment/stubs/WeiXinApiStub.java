/*
 * Stand-in for the WeChat-Work API server that WeiXinEnterprise calls (setting weixin.api.url).
 * Not the real service: it serves GET /cgi-bin/gettoken and POST /cgi-bin/message/send on a local
 * port, issues tokens to the corps registered with addCorp, refuses a wrong secret, keeps the
 * messages it accepts, and can expire the tokens it issued.
 */
package com.evvibex.payment.stubs;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class WeiXinApiStub {
	private static final int EXPIRES_IN = 7200;

	private static WeiXinApiStub instance;

	private final HttpServer server;
	private final Map<String, String> corps = new ConcurrentHashMap<String, String>();
	/** token -> expiry time in ms */
	private final Map<String, Long> tokens = new ConcurrentHashMap<String, Long>();
	private final List<Map<String, Object>> messages = new ArrayList<Map<String, Object>>();
	private final AtomicInteger tokensIssued = new AtomicInteger();
	private final ObjectMapper json = new ObjectMapper();

	private WeiXinApiStub(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/cgi-bin/gettoken", this::getToken);
		server.createContext("/cgi-bin/message/send", this::sendMessage);
		server.start();
	}

	/** Starts the stand-in on 127.0.0.1:port, or returns the one already started. */
	public static synchronized WeiXinApiStub start(int port) throws IOException {
		if (instance == null) {
			instance = new WeiXinApiStub(port);
		}
		return instance;
	}

	public static synchronized void stop() {
		if (instance != null) {
			instance.server.stop(0);
			instance = null;
		}
	}

	public void addCorp(String corpId, String secret) {
		corps.put(corpId, secret);
	}

	public List<Map<String, Object>> getMessages() {
		synchronized (messages) {
			return new ArrayList<Map<String, Object>>(messages);
		}
	}

	public int getTokensIssued() {
		return tokensIssued.get();
	}

	/** Makes every token issued so far expired. */
	public void expireTokens() {
		for (String token : tokens.keySet()) {
			tokens.put(token, 0L);
		}
	}

	private void getToken(HttpExchange ex) throws IOException {
		Map<String, String> q = query(ex);
		String secret = corps.get(q.get("corpid"));
		if (secret == null) {
			reply(ex, 40013, "invalid corpid", null);
		} else if (!secret.equals(q.get("corpsecret"))) {
			reply(ex, 40001, "invalid credential", null);
		} else {
			String token = UUID.randomUUID().toString().replace("-", "");
			tokens.put(token, System.currentTimeMillis() + EXPIRES_IN * 1000L);
			tokensIssued.incrementAndGet();
			Map<String, Object> extra = new HashMap<String, Object>();
			extra.put("access_token", token);
			extra.put("expires_in", EXPIRES_IN);
			reply(ex, 0, "ok", extra);
		}
	}

	@SuppressWarnings("unchecked")
	private void sendMessage(HttpExchange ex) throws IOException {
		Long expiry = tokens.get(String.valueOf(query(ex).get("access_token")));
		if (expiry == null) {
			reply(ex, 40014, "invalid access_token", null);
		} else if (expiry < System.currentTimeMillis()) {
			reply(ex, 42001, "access_token expired", null);
		} else {
			// Any JSON body is stored as it is, with no check of agentid, touser or msgtype,
			// unlike the WeChat-Work API, which rejects a message that lacks them.
			Map<String, Object> body = json.readValue(ex.getRequestBody(), Map.class);
			synchronized (messages) {
				messages.add(body);
			}
			reply(ex, 0, "ok", null);
		}
	}

	private static Map<String, String> query(HttpExchange ex) throws IOException {
		Map<String, String> q = new HashMap<String, String>();
		String raw = ex.getRequestURI().getRawQuery();
		if (raw != null) {
			for (String kv : raw.split("[&?]")) {
				int i = kv.indexOf('=');
				if (i > 0 && !q.containsKey(kv.substring(0, i))) {
					q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
				}
			}
		}
		return q;
	}

	private void reply(HttpExchange ex, int code, String msg, Map<String, Object> extra) throws IOException {
		Map<String, Object> resp = new HashMap<String, Object>();
		resp.put("errcode", code);
		resp.put("errmsg", msg);
		if (extra != null) {
			resp.putAll(extra);
		}
		byte[] out = json.writeValueAsBytes(resp);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		ex.sendResponseHeaders(200, out.length);
		OutputStream os = ex.getResponseBody();
		os.write(out);
		os.close();
	}
}
