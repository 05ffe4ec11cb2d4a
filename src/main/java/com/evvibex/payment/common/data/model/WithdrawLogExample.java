package com.evvibex.payment.common.data.model;

/**
 * Query conditions on the monthly withdraw_log_MM tables.
 */
public class WithdrawLogExample extends ExampleBase<WithdrawLogExample.Criteria> {
	@Override
	protected Criteria createCriteriaInternal() {
		return new Criteria();
	}

	/**
	 * Adds no column conditions; only those from GeneratedCriteria apply.
	 */
	public static class Criteria extends ExampleBase.GeneratedCriteria<Criteria> {
	}
}
