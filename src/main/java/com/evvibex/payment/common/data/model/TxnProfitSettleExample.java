/*
 * Supplies ExampleBase with a Criteria type that declares no condition methods of its own.
 */
package com.evvibex.payment.common.data.model;

/**
 * Query conditions on txn_profit_settle.
 */
public class TxnProfitSettleExample extends ExampleBase<TxnProfitSettleExample.Criteria> {
	@Override
	protected Criteria createCriteriaInternal() {
		return new Criteria();
	}

	public static class Criteria extends ExampleBase.GeneratedCriteria<Criteria> {
	}
}
