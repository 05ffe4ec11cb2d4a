package com.evvibex.payment.common.data.model;

/**
 * Query conditions on the monthly event_log_MM tables.
 */
public class EventLogExample extends ExampleBase<EventLogExample.Criteria> {
	@Override
	protected Criteria createCriteriaInternal() {
		return new Criteria();
	}

	/**
	 * No condition methods; groups built from it stay empty and count as invalid.
	 */
	public static class Criteria extends ExampleBase.GeneratedCriteria<Criteria> {
	}
}
