/*
 * Offers one condition, mchnt_cd equal to a value. A null value makes addCriterion throw
 * RuntimeException naming mchntCd.
 */
package com.evvibex.payment.common.data.model;

/**
 * Query conditions on mchnt_infoview.
 */
public class MchntInfoviewExample extends ExampleBase<MchntInfoviewExample.Criteria> {
	@Override
	protected Criteria createCriteriaInternal() {
		return new Criteria();
	}

	public static class Criteria extends ExampleBase.GeneratedCriteria<Criteria> {
		public Criteria andMchntCdEqualTo(String value) {
			return addCriterion("mchnt_cd =", value, "mchntCd");
		}
	}
}
