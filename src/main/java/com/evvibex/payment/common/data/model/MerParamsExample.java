/*
 * Offers equality conditions on chnl_id, mchnt_cd and param_cat, the first three key parts. A
 * chained group therefore selects every parameter of one catalog; no condition covers param_id.
 */
package com.evvibex.payment.common.data.model;

/**
 * Query conditions on mer_params.
 */
public class MerParamsExample extends ExampleBase<MerParamsExample.Criteria> {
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

		public Criteria andParamCatEqualTo(String value) {
			return addCriterion("param_cat =", value, "paramCat");
		}
	}
}
