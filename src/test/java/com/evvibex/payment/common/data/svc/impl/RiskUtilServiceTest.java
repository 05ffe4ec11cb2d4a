/*
 * Checks the risk-control service on merchant and IP blocks and on unblock records, which live as
 * expiring entries whose remaining seconds SessionParams.timeToLive reports. Keys end in
 * System.nanoTime, so a rerun starts from no existing entries. The unblock test starts MqTestHost
 * first because a merchant unblock publishes an event that the test then waits for.
 */
package com.evvibex.payment.common.data.svc.impl;

import static org.junit.Assert.*;

import com.evvibex.payment.common.data.utils.SessionParams;
import com.evvibex.payment.service.mq.MqTestHost;

import org.junit.Test;

public class RiskUtilServiceTest {
	private final RiskUtilServiceImpl svc = new RiskUtilServiceImpl();

	/**
	 * Seconds left on the entry named item, under the keys joined by RiskUtilServiceImpl.cat.
	 */
	private long ttl(String item, String... keys) {
		return SessionParams.timeToLive(RiskUtilServiceImpl.cat(keys), item);
	}

	@Test
	public void merchantIsBlockedOnceDisablesPassTheAllowance() {
		String mer = "RUM" + System.nanoTime();
		assertTrue(svc.isMnchtValid("00", mer));
		svc.disableMncht("00", mer, 60, 1);
		// One disable is within the allowance, so only the second one blocks.
		assertTrue(svc.isMnchtValid("00", mer));
		// an empty channel is the same key as "00"; another channel is a key of its own
		svc.disableMncht("", mer, 60, 1);
		assertFalse(svc.isMnchtValid("00", mer));
		assertTrue(svc.isMnchtValid("C1", mer));
		// The count is kept under the merchant alone and was given 60 seconds.
		assertTrue(ttl(RiskUtilServiceImpl.KEY_DISABLE_COUNT, mer) > 55);
	}

	@Test
	public void blockExpiresAfterAtLeastFiveSeconds() throws Exception {
		String ip = "10.3." + System.nanoTime();
		svc.disable(1, 0, ip);
		// After 2 seconds the IP is still blocked; by 5.5 seconds it is free again.
		Thread.sleep(2000);
		assertFalse(svc.isValid(ip));
		Thread.sleep(3500);
		assertTrue(svc.isValid(ip));
	}

	@Test
	public void unblocksAreKeyedLikeTheBlocksCappedAndPublished() throws Exception {
		MqTestHost.start();
		String mer = "RUU" + System.nanoTime();
		assertFalse(svc.isUnblocked("C1", mer));
		svc.unblockByMncht("C1", mer, 10000000, "op", "1.2.3.4");
		assertTrue(svc.isUnblocked("C1", mer));
		// The 10000000 seconds asked for are capped at 259200.
		assertEquals(259200, ttl(RiskUtilServiceImpl.KEY_UNBLOCK, "C1", mer), 2);
		assertNotNull(MqTestHost.awaitSeqEvent("C1-" + mer));

		svc.unblockByBankAcc("Zhang", mer, null, null, null);
		assertTrue(svc.isUnblocked("Zhang|" + mer));
		// With the last three arguments null, the unblock lasts 600 seconds under the holder and
		// merchant joined by "|".
		assertEquals(600, ttl(RiskUtilServiceImpl.KEY_UNBLOCK, "Zhang|" + mer), 2);
		svc.unblockByIp(mer, 1, "op", null);
		// One second asked for is raised to 5.
		assertEquals(5, ttl(RiskUtilServiceImpl.KEY_UNBLOCK, mer), 1);
	}
}
