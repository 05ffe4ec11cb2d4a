/*
 * Binds ExampleBase to a Criteria type that adds no column conditions of its own.
 */
package com.evvibex.payment.common.data.model;

/**
 * Query conditions on hsm_keys.
 */
public class HsmKeysExample extends ExampleBase<HsmKeysExample.Criteria> {
	@Override
	protected Criteria createCriteriaInternal() {
		return new Criteria();
	}

	public static class Criteria extends ExampleBase.GeneratedCriteria<Criteria> {
	}
}
