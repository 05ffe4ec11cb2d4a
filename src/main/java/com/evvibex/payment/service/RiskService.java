/*
 * A deprecated subtype of RiskHandler that adds no methods of its own.
 */
package com.evvibex.payment.service;

@Deprecated
public interface RiskService extends RiskHandler {
	
}
