/*
 * Contract for a step that takes a CommonContext and returns a context.
 */
package com.evvibex.payment.service.api;

public interface CommonContextHandler {
	
	public CommonContext handleContext(CommonContext context);

}
