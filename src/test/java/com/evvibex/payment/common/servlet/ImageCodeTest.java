/*
 * Starts the web app with WebServer.start(0) and drives its captcha servlets over HTTP. /imageCode
 * returns a JPEG and stores the code in the session; /imageCodeChecker answers "0" or "1". The
 * expected code is read straight from the server's session through the JSESSIONID cookie, so
 * server and client must share one JVM. Later checks depend on earlier ones, since checks change
 * the session's code.
 */
package com.evvibex.payment.common.servlet;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.imageio.ImageIO;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.session.SessionHandler;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class ImageCodeTest {

	private static Server server;
	private static String base;

	@BeforeClass
	public static void start() throws Exception {
		// Port 0 makes the system choose a free port; the real port is read from the first
		// connector.
		server = WebServer.start(0);
		base = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
	}

	@AfterClass
	public static void stop() throws Exception {
		server.stop();
	}

	/** The code the container keeps in the session named by the cookie "JSESSIONID=...". */
	private static String sessionCode(String cookie) {
		SessionHandler sh = ((WebAppContext) server.getHandler()).getSessionHandler();
		// The session id comes from the cookie's first name=value pair, and getId turns it into
		// the id the handler stores sessions under.
		String id = sh.getSessionIdManager().getId(cookie.split(";")[0].split("=")[1]);
		return (String) sh.getSession(id).getAttribute("imageCode");
	}

	private static String check(String cookie, String input) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL(base + "/imageCodeChecker").openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		// Without a cookie, the request gets a new session that holds no code.
		if (cookie != null) {
			c.setRequestProperty("Cookie", cookie.split(";")[0]);
		}
		OutputStream out = c.getOutputStream();
		// The input is not URL-encoded, so a "+" reaches the servlet as a space, which the servlet
		// trims.
		out.write(("imageCode=" + input).getBytes("UTF-8"));
		out.close();
		// Pass and fail both answer 200; the verdict is in the body.
		assertEquals(200, c.getResponseCode());
		return read(c.getInputStream());
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		int b;
		// Reads byte by byte until the end of the stream, then decodes as UTF-8.
		while ((b = in.read()) != -1) {
			buf.write(b);
		}
		in.close();
		return buf.toString("UTF-8");
	}

	@Test
	public void captchaFetchedAndChecked() throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL(base + "/imageCode").openConnection();
		assertEquals(200, c.getResponseCode());
		assertEquals("image/jpeg", c.getContentType());
		String cookie = c.getHeaderField("Set-Cookie");
		BufferedImage img = ImageIO.read(c.getInputStream());
		assertEquals(120, img.getWidth());
		assertEquals(38, img.getHeight());

		String code = sessionCode(cookie);
		// Four characters, letters or digits 2 to 9.
		assertTrue(code.matches("[a-zA-Z2-9]{4}"));
		// input is trimmed and compared ignoring case
		assertEquals("0", check(cookie, "+" + code.toLowerCase() + "+"));
		// a passed check keeps the code for the form that follows; a wrong guess spends it
		assertEquals("0", check(cookie, code));
		// A wrong guess answers "1" and spends the code, so the right code now fails.
		assertEquals("1", check(cookie, code.substring(1) + "_"));
		assertEquals("1", check(cookie, code));
		// Empty input fails.
		assertEquals("1", check(cookie, ""));
		// another session holds no code
		assertEquals("1", check(null, code));

		// a new image replaces the code of the session
		HttpURLConnection c2 = (HttpURLConnection) new URL(base + "/imageCode").openConnection();
		c2.setRequestProperty("Cookie", cookie.split(";")[0]);
		// Reading and closing the image is enough for the server to store a new code.
		c2.getInputStream().close();
		String code2 = sessionCode(cookie);
		assertEquals("0", check(cookie, code2));
		// The old code passes only if the new one happens to equal it, ignoring case.
		assertEquals(code.equalsIgnoreCase(code2) ? "0" : "1", check(cookie, code));
	}
}
