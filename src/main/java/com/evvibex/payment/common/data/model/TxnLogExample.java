package com.evvibex.payment.common.data.model;

/**
 * Query conditions on the monthly txn_log_MM tables.
 */
public class TxnLogExample extends ExampleBase<TxnLogExample.Criteria> {
	/**
	 * Returns this file's Criteria, which adds no conditions of its own.
	 */
	@Override
	protected Criteria createCriteriaInternal() {
		return new Criteria();
	}

	public static class Criteria extends ExampleBase.GeneratedCriteria<Criteria> {
	}
}
