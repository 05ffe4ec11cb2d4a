/*
 * Runs the RPC stack end to end on the local host. One Echo implementation is published for all
 * tests, and calls go through proxies from ServiceProxy to NioServer. The tests cover results and
 * remote exceptions, concurrent calls answered out of order, tagged handlers on one address, raw
 * heartbeat and class-filter frames, and a client that recovers after its server is stopped and
 * replaced.
 */
package com.evvibex.payment.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.evvibex.payment.proxy.channel.ConnectionAddr;
import com.evvibex.payment.proxy.channel.LongSocketClient;
import com.evvibex.payment.proxy.channel.NioServer;
import com.evvibex.payment.proxy.common.JavaSerializeService;

import java.io.File;
import java.io.InvalidClassException;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.BeforeClass;
import org.junit.Test;

public class ServiceProxyTest {

	public interface Echo {
		String echo(String s, int sleepMs);

		String fail(String msg);
	}

	/**
	 * sleepMs lets a test make some calls finish after others.
	 */
	public static class EchoImpl implements Echo {
		public String echo(String s, int sleepMs) {
			try {
				Thread.sleep(sleepMs);
			} catch (InterruptedException e) {
			}
			return "echo:" + s;
		}

		public String fail(String msg) {
			throw new IllegalStateException(msg);
		}
	}

	private static Echo echo;

	@BeforeClass
	public static void publish() throws Exception {
		Service.registerService(Echo.class.getName(), EchoImpl.class);
		Service.publish();
		// The port is known only after publish, so the handler address is built from getPort
		// afterwards.
		ServiceProxy.registerHandler(Echo.class.getName(), "127.0.0.1:" + Service.getPort());
		echo = ServiceProxy.getService(Echo.class);
	}

	@Test
	public void publishAndCall() {
		assertEquals("echo:a", echo.echo("a", 0));
		try {
			// The server's IllegalStateException reaches the caller with its type and message
			// intact.
			echo.fail("bad input");
			fail();
		} catch (IllegalStateException e) {
			assertEquals("bad input", e.getMessage());
		}
	}

	@Test
	public void concurrentCallsOnOneConnectionGetTheirOwnReplies() throws Exception {
		ExecutorService pool = Executors.newFixedThreadPool(20);
		List<Future<String>> res = new ArrayList<Future<String>>();
		long begin = System.currentTimeMillis();
		for (int i = 0; i < 20; i++) {
			final int n = i;
			// Call n sleeps 400 - 20n ms, from 400 at n = 0 down to 20 at n = 19, and the 20
			// sleeps add up to 4200 ms. Checking each result by index shows every reply reaches
			// the call that sent it.
			res.add(pool.submit(() -> echo.echo("n" + n, 400 - n * 20))); // later calls are answered first
		}
		for (int i = 0; i < 20; i++) {
			assertEquals("echo:n" + i, res.get(i).get());
		}
		assertTrue(System.currentTimeMillis() - begin < 2000); // 4.2 s if served one after another
		pool.shutdown();
	}

	@Test
	public void twoTagsOnOneAddressShareAHandlerUntilBothAreUnregistered() {
		ServiceProxy.registerHandler(Echo.class.getName(), "{tagged}a,b", "localhost:" + Service.getPort());
		assertEquals("echo:a", ServiceProxy.getServiceWithTag(Echo.class, "tagged", "a").echo("a", 0));
		// Returns false because tag b still uses the handler, and b keeps working below. Removing
		// the last tag returns true.
		assertFalse(ServiceProxy.unregisterHandler(Echo.class.getName(), "tagged", "a", false));
		assertEquals("echo:b", ServiceProxy.getServiceWithTag(Echo.class, "tagged", "b").echo("b", 0));
		assertTrue(ServiceProxy.unregisterHandler(Echo.class.getName(), "tagged", "b", false));
	}

	@Test
	public void heartbeatIsEchoed() throws Exception {
		LongSocketClient c = new LongSocketClient(new ConnectionAddr("127.0.0.1", "" + Service.getPort()));
		assertTrue(c.connect());
		// The Integer 9999 comes back unchanged under its own ID. The File request below is
		// refused by the server's class filter and comes back as a reply holding the
		// InvalidClassException, not as a closed connection.
		assertEquals(9999, JavaSerializeService.toObject(c.send(90000001L, JavaSerializeService.toBytes(9999))));
		// a request holding a class outside java.lang/util/math and the project is not read
		assertTrue(JavaSerializeService.toObject(c.send(90000002L, JavaSerializeService.toBytes(new File("x")))) instanceof InvalidClassException);
		c.closeNow();
	}

	@Test
	public void clientReconnectsAfterServerRestart() throws Exception {
		// Binding port 0 and closing the socket yields a port that is free for the test servers.
		ServerSocket free = new ServerSocket(0);
		int port = free.getLocalPort();
		free.close();
		NioServer server = pong(port);
		server.start();
		Echo e = ServiceProxy.getService(Echo.class, "icpaysvc://127.0.0.1:" + port + "/" + Echo.class.getName());
		assertEquals("pong", e.echo("x", 0));

		server.stop();
		try {
			e.echo("x", 0);
			fail();
		} catch (RuntimeException ex) {
			assertTrue(ex.getMessage().startsWith("RPC communication exception"));
		}

		// A new NioServer is built because the stopped one has shut down its worker pool.
		server = pong(port);
		server.start();
		String r = null;
		// Up to 40 tries, 500 ms apart, or about 20 s, for the client to reconnect on its own.
		for (int i = 0; i < 40 && r == null; i++) {
			try {
				r = e.echo("x", 0);
			} catch (RuntimeException ex) {
				Thread.sleep(500);
			}
		}
		assertEquals("pong", r);
		server.stop();
		ServiceProxy.shutdown(Echo.class.getName() + ":127.0.0.1:" + port, false);
	}

	private static NioServer pong(int port) {
		return new NioServer(port) {
			// Answers every request with pong, whatever it asks.
			public Object service(long reqId, SocketAddress reqAddr, Object[] req) {
				return "pong";
			}
		};
	}
}
