/*
 * Builds WHERE conditions on bank_chnl_map for BankChnlMapMapper.selectByExample. Each Criteria
 * method adds one column condition and returns the same Criteria, so calls chain and are joined
 * with AND.
 */
package com.evvibex.payment.common.data.model;

import java.util.List;

/**
 * Query conditions on bank_chnl_map.
 */
public class BankChnlMapExample extends ExampleBase<BankChnlMapExample.Criteria> {
	/**
	 * ExampleBase calls this hook whenever it needs a new Criteria, so the and* methods below are
	 * available on it.
	 */
	@Override
	protected Criteria createCriteriaInternal() {
		return new Criteria();
	}

	public static class Criteria extends ExampleBase.GeneratedCriteria<Criteria> {
		public Criteria andChnlIdEqualTo(String value) {
			// Each condition passes three things to addCriterion: the column with its operator,
			// the value, and the Java property name.
			return addCriterion("chnl_id =", value, "chnlId");
		}

		public Criteria andIntTransCdIn(List<String> values) {
			// The In variants take a list of values instead of one value.
			return addCriterion("int_trans_cd in", values, "intTransCd");
		}

		public Criteria andCurrCdEqualTo(String value) {
			return addCriterion("curr_cd =", value, "currCd");
		}

		public Criteria andStateEqualTo(String value) {
			return addCriterion("state =", value, "state");
		}

		public Criteria andBankNumIn(List<String> values) {
			return addCriterion("bank_num in", values, "bankNum");
		}
	}
}
