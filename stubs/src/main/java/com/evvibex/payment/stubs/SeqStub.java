/*
 * Stand-in for the Seq log server that SeriLogCommiter writes to (setting SeriLogUrl). Not the
 * real server: it accepts the raw-events POSTs (/api/events/raw, body {"Events":[...]}) with any
 * or no API key, keeps each event with the key it came with, and answers 201.
 */
package com.evvibex.payment.stubs;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SeqStub {
	private static SeqStub instance;

	private final List<Map<String, Object>> events = new ArrayList<Map<String, Object>>();
	private final List<String> apiKeys = new ArrayList<String>();

	private SeqStub(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/api/events/raw", this::handle);
		server.start();
	}

	/** Starts the stand-in on 127.0.0.1:port, or returns the one already started. */
	public static synchronized SeqStub start(int port) throws IOException {
		if (instance == null) {
			instance = new SeqStub(port);
		}
		return instance;
	}

	@SuppressWarnings("unchecked")
	private void handle(HttpExchange ex) throws IOException {
		try {
			if (!"POST".equals(ex.getRequestMethod())) {
				ex.sendResponseHeaders(405, -1);
				return;
			}
			// Only the {"Events":[...]} JSON body is read; the real server also takes
			// newline-delimited CLEF on this path.
			Map<String, Object> body = new ObjectMapper().readValue(ex.getRequestBody(), Map.class);
			synchronized (events) {
				for (Object e : (List<Object>) body.get("Events")) {
					events.add((Map<String, Object>) e);
					apiKeys.add(ex.getRequestHeaders().getFirst("X-Seq-ApiKey"));
				}
			}
			ex.sendResponseHeaders(201, -1);
		} catch (RuntimeException e) {
			ex.sendResponseHeaders(400, -1);
		} finally {
			ex.close();
		}
	}

	/** The events received so far, oldest first. */
	public List<Map<String, Object>> getEvents() {
		synchronized (events) {
			return new ArrayList<Map<String, Object>>(events);
		}
	}

	/** The API key each event came with (null when none), in the order of getEvents(). */
	public List<String> getApiKeys() {
		synchronized (events) {
			return new ArrayList<String>(apiKeys);
		}
	}
}
