/*
 * Binds ExampleBase to a Criteria type that adds no column conditions of its own.
 */
package com.evvibex.payment.common.data.model;

/**
 * Query conditions on chnl_mchnt_info_sub.
 */
public class ChnlMchntInfoSubExample extends ExampleBase<ChnlMchntInfoSubExample.Criteria> {
	@Override
	protected Criteria createCriteriaInternal() {
		return new Criteria();
	}

	public static class Criteria extends ExampleBase.GeneratedCriteria<Criteria> {
	}
}
