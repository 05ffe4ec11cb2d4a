package com.evvibex.payment.common.servlet;

import org.apache.log4j.Logger;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * Starts Jetty with the web application declared in webapp/WEB-INF/web.xml on the classpath
 * (the captcha servlets). Usage: WebServer [port], default port 8080.
 */
public class WebServer {

	private static Logger logger = Logger.getLogger(WebServer.class);

	public static final int DEFAULT_PORT = 8080;

	/**
	 * Starts the server on the port (0 picks a free one) and returns it running.
	 */
	public static Server start(int port) throws Exception {
		Server server = new Server(port);
		WebAppContext ctx = new WebAppContext();
		ctx.setContextPath("/");
		// getResource returns null when /webapp is not on the classpath. toExternalForm then
		// throws NullPointerException.
		ctx.setWar(WebServer.class.getResource("/webapp").toExternalForm());
		// The servlet classes come from the application class path, not from WEB-INF.
		ctx.setParentLoaderPriority(true);
		server.setHandler(ctx);
		server.start();
		logger.info(String.format("[WebServer] started on %s", server.getURI()));
		return server;
	}

	public static void main(String[] args) throws Exception {
		// A non-numeric argument throws NumberFormatException before the server starts.
		int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
		// join blocks the main thread until the server stops.
		start(port).join();
	}
}
