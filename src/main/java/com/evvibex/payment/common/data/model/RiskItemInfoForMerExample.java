/*
 * Builds conditions on merchant risk item rows by channel, merchant, group and item. Each method
 * hands addCriterion a column fragment, the value and the field name, and returns a Criteria for
 * chaining.
 */
package com.evvibex.payment.common.data.model;

import java.util.List;

/**
 * Query conditions on risk_item_info_for_mer.
 */
public class RiskItemInfoForMerExample extends ExampleBase<RiskItemInfoForMerExample.Criteria> {
	@Override
	protected Criteria createCriteriaInternal() {
		return new Criteria();
	}

	public static class Criteria extends ExampleBase.GeneratedCriteria<Criteria> {
		public Criteria andChnlIdEqualTo(String value) {
			return addCriterion("chnl_id =", value, "chnlId");
		}

		public Criteria andMchntCdEqualTo(String value) {
			return addCriterion("mchnt_cd =", value, "mchntCd");
		}

		public Criteria andGroupIdEqualTo(Integer value) {
			return addCriterion("group_id =", value, "groupId");
		}

		public Criteria andItemEqualTo(String value) {
			return addCriterion("item =", value, "item");
		}

		/**
		 * The whole list goes to addCriterion as one value behind the "item in" fragment, unlike
		 * the single-value methods above.
		 */
		public Criteria andItemIn(List<String> values) {
			return addCriterion("item in", values, "item");
		}
	}
}
