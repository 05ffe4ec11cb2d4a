/*
 * Stand-in for serilogj's Seq sink (the serilogj library is not served by any package registry):
 * events are queued and POSTed each second, as a batch, to {serverUrl}/api/events/raw in Seq's
 * raw JSON form {"Events":[{Timestamp, Level, MessageTemplate, RenderedMessage, Exception,
 * Properties}]}, with the X-Seq-ApiKey header when a key is given. close() sends what is left.
 */
package serilogj.sinks.seq;

import java.io.Closeable;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Array;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import com.fasterxml.jackson.databind.ObjectMapper;

import serilogj.core.ILogEventSink;
import serilogj.debugging.SelfLog;
import serilogj.events.LogEvent;

/**
 * Turns each event into a map of Seq's raw fields and queues it; a daemon thread sends the whole
 * queue each second in one POST, and a batch that fails or gets an answer outside 2xx is dropped
 * and reported only through SelfLog.
 */
public class SeqSinkConfigurator {

	public static ILogEventSink seq(String serverUrl, String apiKey) {
		return new SeqSink(serverUrl, apiKey);
	}

	private static class SeqSink implements ILogEventSink, Closeable {
		private static final ObjectMapper JSON = new ObjectMapper();
		private final String url;
		private final String apiKey;
		private final List<Map<String, Object>> queue = new ArrayList<Map<String, Object>>();
		private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
			Thread t = new Thread(r, "seq-sink");
			t.setDaemon(true);
			return t;
		});

		SeqSink(String serverUrl, String apiKey) {
			this.url = serverUrl + (serverUrl.endsWith("/") ? "" : "/") + "api/events/raw";
			this.apiKey = apiKey;
			timer.scheduleWithFixedDelay(this::flush, 1, 1, TimeUnit.SECONDS);
		}

		@Override
		public void emit(LogEvent event) {
			Map<String, Object> e = new LinkedHashMap<String, Object>();
			e.put("Timestamp", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").format(event.getTimestamp()));
			e.put("Level", event.getLevel().name());
			e.put("MessageTemplate", event.getMessageTemplate());
			e.put("RenderedMessage", event.renderMessage());
			if (event.getException() != null) {
				StringWriter text = new StringWriter();
				event.getException().printStackTrace(new PrintWriter(text));
				e.put("Exception", text.toString());
			}
			e.put("Properties", plain(event.getProperties()));
			synchronized (queue) {
				queue.add(e);
			}
		}

		private synchronized void flush() {
			List<Map<String, Object>> batch;
			synchronized (queue) {
				if (queue.isEmpty()) {
					return;
				}
				batch = new ArrayList<Map<String, Object>>(queue);
				queue.clear();
			}
			try {
				byte[] body = JSON.writeValueAsBytes(Collections.singletonMap("Events", batch));
				HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
				con.setConnectTimeout(5000);
				con.setReadTimeout(10000);
				con.setRequestMethod("POST");
				con.setDoOutput(true);
				con.setRequestProperty("Content-Type", "application/json");
				if (apiKey != null) {
					con.setRequestProperty("X-Seq-ApiKey", apiKey);
				}
				OutputStream os = con.getOutputStream();
				os.write(body);
				os.close();
				int code = con.getResponseCode();
				con.disconnect();
				if (code / 100 != 2) {
					SelfLog.writeLine("Seq %s answered %s; %s events dropped", url, code, batch.size());
				}
			} catch (Exception ex) {
				SelfLog.writeLine("Seq %s not reached: %s; %s events dropped", url, ex, batch.size());
			}
		}

		/** Maps, collections and arrays keep their shape; other values become JSON scalars or text. */
		private static Object plain(Object v) {
			if (v == null || v instanceof String || v instanceof Number || v instanceof Boolean) {
				return v;
			} else if (v instanceof Date) {
				return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").format((Date) v);
			} else if (v instanceof Map) {
				Map<String, Object> m = new LinkedHashMap<String, Object>();
				for (Map.Entry<?, ?> ent : ((Map<?, ?>) v).entrySet()) {
					m.put(String.valueOf(ent.getKey()), plain(ent.getValue()));
				}
				return m;
			} else if (v instanceof Collection) {
				List<Object> l = new ArrayList<Object>();
				for (Object o : (Collection<?>) v) {
					l.add(plain(o));
				}
				return l;
			} else if (v.getClass().isArray()) {
				List<Object> l = new ArrayList<Object>();
				for (int i = 0; i < Array.getLength(v); i++) {
					l.add(plain(Array.get(v, i)));
				}
				return l;
			}
			return v.toString();
		}

		@Override
		public void close() {
			timer.shutdown();
			// flush is synchronized, so this waits for a timed flush already running; an event
			// emitted after this call stays queued and is never sent.
			flush();
		}
	}
}
