package com.evvibex.payment.service.mq.impl.logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.evvibex.payment.service.mq.MqTestHost;
import com.evvibex.payment.stubs.SeqStub;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.apache.log4j.Logger;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * log4j events shipped by LogPublishAppender through the producer logPublisher and taken by the
 * ConsoleLogCommiter and SeriLogCommiter of ons-mq-configs.xml.
 */
public class LogShippingTest {
	private static final Logger log = Logger.getLogger("LogShippingTest");

	/**
	 * The streams that were in place before the test, which restoreConsole puts back.
	 */
	private PrintStream out;
	private PrintStream err;
	/**
	 * JUnit makes a new instance for each test method, so each test starts with empty copies.
	 */
	private final ByteArrayOutputStream outCopy = new ByteArrayOutputStream();
	private final ByteArrayOutputStream errCopy = new ByteArrayOutputStream();

	@BeforeClass
	public static void startHost() throws Exception {
		MqTestHost.start();
	}

	@Before
	public void copyConsole() {
		out = System.out;
		err = System.err;
		// Autoflush pushes each println through to the Tee at once, so awaitLine can see it while
		// it polls.
		System.setOut(new PrintStream(new Tee(out, outCopy), true));
		System.setErr(new PrintStream(new Tee(err, errCopy), true));
	}

	@After
	public void restoreConsole() {
		System.setOut(out);
		System.setErr(err);
	}

	/** The first line of the copied console holding all the parts, waiting up to 20 s. */
	private static String awaitLine(final ByteArrayOutputStream copy, final String... parts) throws Exception {
		return MqTestHost.await(20000, new Callable<String>() {
			@Override
			public String call() {
				String text;
				// Takes the same lock that Tee holds while writing, so a read never sees half of a
				// write.
				synchronized (copy) {
					text = copy.toString();
				}
				// Lines split on "\n" may keep a trailing "\r", but that does no harm because
				// contains is used to match.
				for (String line : text.split("\n")) {
					boolean all = true;
					for (String p : parts) {
						// Every part must be on the same line: for example, "][ERROR] [" and
						// "charge <id> failed" both have to appear on that one line.
						all &= line.contains(p);
					}
					if (all) {
						return line;
					}
				}
				return null;
			}
		});
	}

	@Test
	public void logLineReachesConsoleCommiterAndSeq() throws Exception {
		String id = UUID.randomUUID().toString();
		log.info("order " + id + " paid");

		// The committer's block: "[time][S:..][T:thread][key][role][INFO] [00]message", then "  @ call site".
		assertNotNull(awaitLine(outCopy, "][INFO] [00]order " + id + " paid"));
		assertNotNull(awaitLine(outCopy, "  @ " + getClass().getName() + ".logLineReachesConsoleCommiterAndSeq(LogShippingTest.java:"));

		Map<String, Object> event = MqTestHost.awaitSeqEvent(id);
		assertNotNull(event);
		assertEquals("order " + id + " paid", event.get("RenderedMessage"));
		assertEquals("Information", event.get("Level"));
		Map<?, ?> props = (Map<?, ?>) event.get("Properties");
		assertEquals("payment", props.get("node_ID"));
		assertEquals(getClass().getName() + "#logLineReachesConsoleCommiterAndSeq", props.get("logRole"));
		SeqStub seq = SeqStub.start(MqTestHost.SEQ_PORT);
		// getApiKeys is index-aligned with getEvents, and the event list only grows, so the index
		// found in one snapshot is still valid in the next.
		assertEquals("local-seq-key", seq.getApiKeys().get(seq.getEvents().indexOf(event)));
	}

	@Test
	public void errorGoesToStderrAndToSeqWithItsException() throws Exception {
		String id = UUID.randomUUID().toString();
		log.error("charge " + id + " failed", new IllegalStateException("bank down " + id));

		// Error-level lines are expected on stderr, with the message after the "][ERROR] ["
		// prefix.
		assertNotNull(awaitLine(errCopy, "][ERROR] [", "charge " + id + " failed"));
		assertNotNull(awaitLine(errCopy, "IllegalStateException: bank down " + id));

		Map<String, Object> event = MqTestHost.awaitSeqEvent("charge " + id);
		assertNotNull(event);
		assertEquals("Error", event.get("Level"));
		// If the event has no Exception field, String.valueOf gives "null", so the check fails
		// instead of throwing.
		assertTrue(String.valueOf(event.get("Exception")).contains("bank down " + id));
	}

	/** Writes to the console and keeps a copy. */
	private static class Tee extends java.io.OutputStream {
		private final PrintStream console;
		private final ByteArrayOutputStream copy;

		Tee(PrintStream console, ByteArrayOutputStream copy) {
			this.console = console;
			this.copy = copy;
		}

		@Override
		public void write(int b) {
			console.write(b);
			synchronized (copy) {
				copy.write(b);
			}
		}

		@Override
		public void write(byte[] b, int off, int len) {
			console.write(b, off, len);
			synchronized (copy) {
				copy.write(b, off, len);
			}
		}
	}
}
