package com.evvibex.payment.service.mq;

import com.evvibex.payment.risk.RiskEventPublisherManager;
import com.evvibex.payment.stubs.LocalMqHost;
import com.evvibex.payment.stubs.SeqStub;

import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Brings up, once per test JVM, what the program starts at launch: the local MQ host, the Seq
 * stand-in, OnsMqManager and the risk event publishers.
 */
public class MqTestHost {
	public static final int SEQ_PORT = 5341;
	/**
	 * Guarded by the synchronized start, so the setup runs once even when test classes start it
	 * concurrently.
	 */
	private static boolean started = false;

	public static synchronized void start() throws Exception {
		if (started) {
			return;
		}
		// The MQ host comes first; the managers started below look up their topics on it.
		LocalMqHost.start();
		SeqStub.start(SEQ_PORT);
		// A log event 45 s after OnsMqManager was loaded starts it by itself, perhaps before the
		// host was up; a restart lets its consumers find their topics at once.
		OnsMqManager.shutdown();
		OnsMqManager.start();
		RiskEventPublisherManager.start();
		started = true;
	}

	/** Waits up to timeoutMs for a non-null answer. */
	public static <T> T await(long timeoutMs, Callable<T> probe) throws Exception {
		// The probe runs once before the deadline is checked, so even a zero timeout probes once.
		// A timeout returns null.
		long end = System.currentTimeMillis() + timeoutMs;
		T res = probe.call();
		while (res == null && System.currentTimeMillis() < end) {
			Thread.sleep(100);
			res = probe.call();
		}
		return res;
	}

	/** The first event the Seq stand-in received that holds text anywhere, waiting up to 20 s. */
	public static Map<String, Object> awaitSeqEvent(final String text) throws Exception {
		return await(20000, new Callable<Map<String, Object>>() {
			@Override
			public Map<String, Object> call() throws Exception {
				for (Map<String, Object> e : SeqStub.start(SEQ_PORT).getEvents()) {
					// The match is on the map's whole string form, so text in any key or value
					// counts.
					if (String.valueOf(e).contains(text)) {
						return e;
					}
				}
				return null;
			}
		});
	}
}
