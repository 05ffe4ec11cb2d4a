/*
 * Offers four conditions that chain into one AND group. For example,
 * andChnlIdEqualTo("00").andChnlMchntCdEqualTo(code).andCurrCdEqualTo(curr).andIntTransCdIn(codes)
 * selects terms kept under channel "00" for one currency and a set of transaction codes;
 * andIntTransCdIn stores its list as one IN condition.
 */
package com.evvibex.payment.common.data.model;

import java.util.List;

/**
 * Query conditions on mchnt_settle_info.
 */
public class MchntSettleInfoExample extends ExampleBase<MchntSettleInfoExample.Criteria> {
	@Override
	protected Criteria createCriteriaInternal() {
		return new Criteria();
	}

	public static class Criteria extends ExampleBase.GeneratedCriteria<Criteria> {
		public Criteria andChnlIdEqualTo(String value) {
			return addCriterion("chnl_id =", value, "chnlId");
		}

		public Criteria andChnlMchntCdEqualTo(String value) {
			return addCriterion("chnl_mchnt_cd =", value, "chnlMchntCd");
		}

		public Criteria andCurrCdEqualTo(String value) {
			return addCriterion("curr_cd =", value, "currCd");
		}

		public Criteria andIntTransCdIn(List<String> value) {
			return addCriterion("int_trans_cd in", value, "intTransCd");
		}
	}
}
