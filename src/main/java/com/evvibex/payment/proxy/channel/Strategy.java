/*
 * Supplies the next server address to use, one per call.
 */
package com.evvibex.payment.proxy.channel;

interface Strategy {
	public String next();
}
