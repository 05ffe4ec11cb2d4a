/*
 * Builds equality conditions on the limit view by transaction type, currency and merchant. Each
 * condition is passed to addCriterion with its column fragment and field name.
 */
package com.evvibex.payment.common.data.model;

/**
 * Query conditions on the view txn_mer_acc_limit_info.
 */
public class TxnMerAccLimitInfoExample extends ExampleBase<TxnMerAccLimitInfoExample.Criteria> {
	@Override
	protected Criteria createCriteriaInternal() {
		return new Criteria();
	}

	public static class Criteria extends ExampleBase.GeneratedCriteria<Criteria> {
		/**
		 * Each method returns a Criteria, so all three can be chained, as in
		 * andIntTransCdEqualTo(t).andCurrCdEqualTo(c).andMchntCdEqualTo(m).
		 */
		public Criteria andIntTransCdEqualTo(String value) {
			return addCriterion("int_trans_cd =", value, "intTransCd");
		}

		public Criteria andCurrCdEqualTo(String value) {
			return addCriterion("curr_cd =", value, "currCd");
		}

		public Criteria andMchntCdEqualTo(String value) {
			return addCriterion("mchnt_cd =", value, "mchntCd");
		}
	}
}
