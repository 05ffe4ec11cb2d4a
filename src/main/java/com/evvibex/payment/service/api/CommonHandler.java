/*
 * Contract for a step that handles a CommonContext, returns a context, and may throw.
 */
package com.evvibex.payment.service.api;

public interface CommonHandler {
	
	public CommonContext handle(CommonContext context) throws Exception;

}
