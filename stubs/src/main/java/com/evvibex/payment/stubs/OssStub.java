/*
 * Stand-in for the OSS object storage service that OssUtils reaches through the aliyun-sdk-oss
 * client (setting aliyun.oss.endpoint). Not the real service: it answers the path-style requests
 * the client sends to an IP endpoint (PUT, GET, HEAD and DELETE /bucket/key), keeps the objects as
 * files under a local folder, and answers errors in the XML form the client parses. Signatures
 * are not checked.
 */
package com.evvibex.payment.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

public class OssStub {
	private static OssStub instance;

	private final HttpServer server;
	private final File root;

	private OssStub(int port, File root) throws IOException {
		this.root = root;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** Starts the stand-in on 127.0.0.1:port keeping objects under root, or returns the one already started. */
	public static synchronized OssStub start(int port, File root) throws IOException {
		if (instance == null) {
			instance = new OssStub(port, root);
		}
		return instance;
	}

	private void handle(HttpExchange ex) throws IOException {
		File file = new File(root, ex.getRequestURI().getPath());
		String method = ex.getRequestMethod();
		ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString().replace("-", ""));
		try {
			if ("PUT".equals(method)) {
				// PUT creates any missing bucket folder, while the real service answers
				// NoSuchBucket for a bucket that does not exist.
				file.getParentFile().mkdirs();
				Files.copy(ex.getRequestBody(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
				ex.getResponseHeaders().set("ETag", "\"" + md5(file) + "\"");
				ex.sendResponseHeaders(200, -1);
			} else if ("DELETE".equals(method)) {
				file.delete();
				ex.sendResponseHeaders(204, -1);
			} else if (!file.isFile()) {
				notFound(ex, "HEAD".equals(method));
			} else {
				// The type is guessed from the key, not kept from the PUT as OSS does; x-oss-meta
				// headers and Range are ignored.
				ex.getResponseHeaders().set("Content-Type", String.valueOf(URLConnection.guessContentTypeFromName(file.getName())));
				ex.getResponseHeaders().set("ETag", "\"" + md5(file) + "\"");
				ex.getResponseHeaders().set("Last-Modified", httpDate(file.lastModified()));
				if ("HEAD".equals(method)) {
					ex.getResponseHeaders().set("Content-Length", String.valueOf(file.length()));
					ex.sendResponseHeaders(200, -1);
				} else {
					ex.sendResponseHeaders(200, file.length());
					OutputStream os = ex.getResponseBody();
					Files.copy(file.toPath(), os);
					os.close();
				}
			}
		} finally {
			ex.close();
		}
	}

	private static void notFound(HttpExchange ex, boolean head) throws IOException {
		if (head) {
			ex.sendResponseHeaders(404, -1);
			return;
		}
		byte[] out = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>NoSuchKey</Code>"
				+ "<Message>The specified key does not exist.</Message><RequestId>"
				+ ex.getResponseHeaders().getFirst("x-oss-request-id") + "</RequestId><HostId>127.0.0.1</HostId>"
				+ "<Key>" + ex.getRequestURI().getPath() + "</Key></Error>").getBytes("UTF-8");
		ex.getResponseHeaders().set("Content-Type", "application/xml");
		ex.sendResponseHeaders(404, out.length);
		ex.getResponseBody().write(out);
	}

	private static String md5(File file) throws IOException {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file.toPath()))) {
				sb.append(String.format("%02X", b));
			}
			return sb.toString();
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IOException(e);
		}
	}

	private static String httpDate(long time) {
		SimpleDateFormat fmt = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
		fmt.setTimeZone(TimeZone.getTimeZone("GMT"));
		return fmt.format(new Date(time));
	}
}
