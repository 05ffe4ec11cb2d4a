/*
 * Chaining andMchntCdEqualTo and andIntTransCdEqualTo on one group ANDs them. A second
 * createCriteria call returns a group that is not queried unless it is passed to or.
 */
package com.evvibex.payment.common.data.model;

/**
 * Query conditions on mer_banks.
 */
public class MerBanksExample extends ExampleBase<MerBanksExample.Criteria> {
	@Override
	protected Criteria createCriteriaInternal() {
		return new Criteria();
	}

	public static class Criteria extends ExampleBase.GeneratedCriteria<Criteria> {
		public Criteria andIntTransCdEqualTo(String value) {
			return addCriterion("int_trans_cd =", value, "intTransCd");
		}

		public Criteria andMchntCdEqualTo(String value) {
			return addCriterion("mchnt_cd =", value, "mchntCd");
		}
	}
}
