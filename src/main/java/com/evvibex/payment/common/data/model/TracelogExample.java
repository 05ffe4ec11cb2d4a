/*
 * Gives ExampleBase its own Criteria type, which adds no conditions beyond those GeneratedCriteria
 * itself offers.
 */
package com.evvibex.payment.common.data.model;

/**
 * Query conditions on the trace logs.
 */
public class TracelogExample extends ExampleBase<TracelogExample.Criteria> {
	@Override
	protected Criteria createCriteriaInternal() {
		return new Criteria();
	}

	public static class Criteria extends ExampleBase.GeneratedCriteria<Criteria> {
	}
}
