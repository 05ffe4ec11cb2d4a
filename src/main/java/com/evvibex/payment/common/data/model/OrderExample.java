/*
 * Builds equality conditions on order columns. Each Criteria method passes addCriterion three
 * things: a column fragment ending in its operator, the value, and the matching field name. It
 * then returns a Criteria, so further conditions can be chained.
 */
package com.evvibex.payment.common.data.model;

/**
 * Query conditions on the monthly order_MM tables.
 */
public class OrderExample extends ExampleBase<OrderExample.Criteria> {
	@Override
	protected Criteria createCriteriaInternal() {
		return new Criteria();
	}

	public static class Criteria extends ExampleBase.GeneratedCriteria<Criteria> {
		/**
		 * For example, andMchntCdEqualTo("M1") passes "mchnt_cd =", "M1" and "mchntCd".
		 */
		public Criteria andMchntCdEqualTo(String value) {
			return addCriterion("mchnt_cd =", value, "mchntCd");
		}

		public Criteria andOrderIdEqualTo(String value) {
			return addCriterion("order_id =", value, "orderId");
		}

		public Criteria andTransSeqIdEqualTo(String value) {
			return addCriterion("trans_seq_id =", value, "transSeqId");
		}

		public Criteria andStateEqualTo(String value) {
			return addCriterion("state =", value, "state");
		}

		public Criteria andOrderSeqIdEqualTo(String value) {
			return addCriterion("order_seq_id =", value, "orderSeqId");
		}
	}
}
