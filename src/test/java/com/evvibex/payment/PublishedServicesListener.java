package com.evvibex.payment;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import com.evvibex.payment.proxy.Service;

/**
 * Publishes the services of service.properties before any test runs, as the program does at its
 * start, so that the proxies of proxy.properties find the server up whichever test builds them.
 */
public class PublishedServicesListener extends RunListener {

	@Override
	public void testRunStarted(Description description) throws Exception {
		// This is called once at the start of the run, so publishing happens a single time for all
		// tests.
		Service.publish();
	}
}
