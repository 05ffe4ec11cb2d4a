/*
 * Starts the messaging host and MqManager from ons-mq-test.properties once. The tests then publish
 * through named producers and poll the recording consumers that MqManager created until the
 * expected keys appear. Keys carry a fresh UUID, so deliveries from other tests never satisfy a
 * wait. The retry case builds its own consumer and producer from a config map and shuts them down
 * itself.
 */
package com.evvibex.payment.service.mq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Messages sent by OnsProducer and OnsOrderedProducer and consumed by OnsConsumer and
 * OnsOrderedConsumer subclasses, as the deprecated MqManager starts them from a properties file.
 */
public class MqMessagingTest {

	/** Records each processed content with the system properties it came with. */
	public static class RecordingConsumer extends OnsConsumer {
		/**
		 * Consumer threads write these lists while the test reads them, hence synchronized lists.
		 */
		final List<IContent> contents = Collections.synchronizedList(new ArrayList<IContent>());
		/**
		 * Shares indexes with contents, so an entry's system properties are found at its content's
		 * position.
		 */
		final List<Map> sysProps = Collections.synchronizedList(new ArrayList<Map>());

		@Override
		public synchronized MQ.ProcResult process(Map props, IContent content) {
			contents.add(content);
			sysProps.add(props);
			return MQ.ProcResult.OK;
		}
	}

	public static class RecordingOrderedConsumer extends OnsOrderedConsumer {
		final List<IContent> contents = Collections.synchronizedList(new ArrayList<IContent>());

		@Override
		public MQ.ProcResult process(Map props, IContent content) {
			// Recorded before the check, so a count of 1 means this is the key's first delivery.
			contents.add(content);
			// the first delivery of a "throw-" message fails as a passing error would
			if (content.getKey().startsWith("throw-") && Collections.frequency(keys(contents), content.getKey()) == 1) {
				// The exception makes this delivery fail, and the test then waits for a second
				// one.
				throw new IllegalStateException("passing failure");
			}
			return MQ.ProcResult.OK;
		}
	}

	/** Asks for a retry every time. */
	public static class RetryingConsumer extends RecordingConsumer {
		@Override
		public MQ.ProcResult process(Map props, IContent content) {
			// Records the delivery through the parent, then replaces its OK.
			super.process(props, content);
			return MQ.ProcResult.RETRY;
		}
	}

	@BeforeClass
	public static void startHost() throws Exception {
		MqTestHost.start();
		// The host must be up before MqManager connects its producers and consumers.
		MqManager.start("ons-mq-test.properties");
	}

	/**
	 * Each message has its key, the tag test, an optional order key, and a body whose oId is the
	 * key.
	 */
	private static Content content(String key, String orderKey) {
		Content c = new Content(key, "test");
		c.setOrderKey(orderKey);
		Map<String, Object> body = new HashMap<String, Object>();
		body.put("oId", key);
		c.setContent(body);
		return c;
	}

	private static List<String> keys(List<IContent> contents) {
		List<String> keys = new ArrayList<String>();
		// Iterating a synchronized list needs its lock held, or a consumer thread could add during
		// the loop.
		synchronized (contents) {
			for (IContent c : contents) {
				keys.add(c.getKey());
			}
		}
		return keys;
	}

	/**
	 * Returns the key list once every expected key is present, and null while any is missing;
	 * callers assert that the result is not null.
	 */
	private static List<String> awaitKeys(final List<IContent> contents, final String... expected) throws Exception {
		return MqTestHost.await(20000, new Callable<List<String>>() {
			@Override
			public List<String> call() {
				List<String> keys = keys(contents);
				for (String k : expected) {
					if (!keys.contains(k)) {
						return null;
					}
				}
				return keys;
			}
		});
	}

	@Test
	public void messageAndOrderedPairAreSentAndConsumed() throws Exception {
		String id = UUID.randomUUID().toString();
		// MqManager created these consumers as the classes above, so the cast reaches their
		// recordings.
		RecordingConsumer plain = (RecordingConsumer) MqManager.getConsumer("plainConsumer");
		MqManager.getProducer("plainProducer").publish(content("m-" + id, null));
		assertNotNull(awaitKeys(plain.contents, "m-" + id));
		IContent got = plain.contents.get(keys(plain.contents).indexOf("m-" + id));
		assertEquals("m-" + id, got.getContent().get("oId"));
		Map props = plain.sysProps.get(keys(plain.contents).indexOf("m-" + id));
		// The system properties carry the topic and the tag set in content.
		assertEquals("TEST_PLAIN", props.get("messageTopic"));
		assertEquals("test", props.get("messageTags"));

		RecordingOrderedConsumer ordered = (RecordingOrderedConsumer) MqManager.getConsumer("orderedConsumer");
		IProducer producer = MqManager.getProducer("orderedProducer");
		producer.publish(content("first-" + id, "order-" + id));
		// Both messages share one order key, so the consumer is expected to see them in publishing
		// order.
		producer.publish(content("second-" + id, "order-" + id));
		List<String> keys = awaitKeys(ordered.contents, "first-" + id, "second-" + id);
		assertNotNull(keys);
		assertTrue(keys.indexOf("first-" + id) < keys.indexOf("second-" + id));
	}

	@Test
	public void orderedMessageWhoseProcessingThrowsIsDeliveredAgain() throws Exception {
		final String key = "throw-" + UUID.randomUUID();
		final RecordingOrderedConsumer ordered = (RecordingOrderedConsumer) MqManager.getConsumer("orderedConsumer");
		MqManager.getProducer("orderedProducer").publish(content(key, "order-" + key));
		// Two records of the key show that the failed delivery was repeated.
		assertNotNull(MqTestHost.await(20000, () -> Collections.frequency(keys(ordered.contents), key) >= 2 ? key : null));
	}

	@Test
	public void testMessageIsAcknowledgedAndNotProcessed() throws Exception {
		String id = UUID.randomUUID().toString();
		RecordingOrderedConsumer ordered = (RecordingOrderedConsumer) MqManager.getConsumer("orderedConsumer");
		IProducer producer = MqManager.getProducer("orderedProducer");
		// Without an order key both go to the same queue, so the test message is handled first.
		producer.publishTest();
		producer.publish(content("after-test-" + id, null));
		assertNotNull(awaitKeys(ordered.contents, "after-test-" + id));
		for (String key : keys(ordered.contents)) {
			// Test messages, keyed with _T_, must be acknowledged without reaching process.
			assertTrue(key, !key.startsWith("_T_"));
		}
	}

	@Test
	public void retryResultIsRedeliveredUpToTheLimit() throws Exception {
		String id = UUID.randomUUID().toString();
		Map<String, String> config = new HashMap<String, String>();
		// Connection and group settings, in the form the start methods read.
		config.put("NAMESRV_ADDR", "127.0.0.1:9876");
		config.put("AccessKey", "test");
		config.put("SecretKey", "test");
		config.put("topic", "TEST_RETRY");
		config.put("GROUP_ID", "GID_TEST_RETRY");
		final RetryingConsumer consumer = new RetryingConsumer();
		consumer.start(config);
		// The producer gets a group ID of its own, apart from the consumer's.
		config.put("GROUP_ID", "GID_TEST_RETRY_P");
		OnsProducer producer = new OnsProducer();
		producer.start(config);
		try {
			// Every delivery of this message returns RETRY, so only the limit ends redelivery.
			producer.publish(content("retry-" + id, null));
			// With no maxReconsumeTimes set, the ONS client would redeliver 16 times; the consumer
			// commits the delivery whose count reaches the default limit of 5.
			final int deliveries = MQ.Consts.DEFAULT_MAX_RECONSUME_TIMES + 1;
			assertNotNull(MqTestHost.await(30000, new Callable<Object>() {
				@Override
				public Object call() {
					return consumer.contents.size() >= deliveries ? consumer : null;
				}
			}));
			// Waits past the limit to catch any delivery beyond it.
			Thread.sleep(3000);
			assertEquals(deliveries, consumer.contents.size());
		} finally {
			// Shut down in finally, as these two are not managed by MqManager.
			producer.shutdown();
			consumer.shutdown();
		}
	}
}
