/*
 * Sends risk events through the RiskEvent builder and waits, via MqTestHost, for the log event
 * each one produces. A random ID in the message or error text and in the parameters finds the
 * event. A successful result is expected at Information level, and a failed one at Warning with
 * its exception text.
 */
package com.evvibex.payment.risk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.evvibex.payment.service.mq.MqTestHost;

import java.util.Map;
import java.util.UUID;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Risk events published to the publishers of risk-event-publisher.xml; RiskEventLogPublisher's
 * log event is seen where the log shipping delivers it, at the Seq stand-in.
 */
public class RiskEventTest {

	@BeforeClass
	public static void startHost() throws Exception {
		// Starts the shared messaging and log host once for the class.
		MqTestHost.start();
	}

	@Test
	public void riskEventReachesLogPublisher() throws Exception {
		// A fresh UUID keeps this event apart from any other event the host has already seen.
		String id = UUID.randomUUID().toString();
		RiskEvent.mer().event(RISK.Event.Login).result(RISK.Result.Ok).target("M1001")
				.message("login %s", id).params("loginId", id).submit();

		// Blocks until an event carrying the ID appears; null means none arrived.
		Map<String, Object> event = MqTestHost.awaitSeqEvent(id);
		assertNotNull(event);
		assertEquals("Information", event.get("Level"));
		assertTrue(String.valueOf(event.get("RenderedMessage")).startsWith("[RiskEvent] "));
		// The builder's params are expected among the event's Properties.
		assertEquals(id, ((Map<?, ?>) event.get("Properties")).get("loginId"));
	}

	@Test
	public void failedEventIsLoggedAsWarningWithItsError() throws Exception {
		String id = UUID.randomUUID().toString();
		RiskEvent.txnControl().event(RISK.Event.Payment).result(RISK.Result.Failed)
				.error(new IllegalStateException("limit " + id)).params("oId", id).submit();

		Map<String, Object> event = MqTestHost.awaitSeqEvent(id);
		assertNotNull(event);
		// A Failed result lowers the level to Warning.
		assertEquals("Warning", event.get("Level"));
		assertTrue(String.valueOf(event.get("Exception")).contains("limit " + id));
	}
}
