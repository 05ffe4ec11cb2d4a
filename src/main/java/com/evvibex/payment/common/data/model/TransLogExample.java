/*
 * Builds equality conditions on transaction log rows for eight fields. Each method passes
 * addCriterion the column fragment, the value and the field name, and returns a Criteria so
 * conditions chain.
 */
package com.evvibex.payment.common.data.model;

/**
 * Query conditions on the monthly trans_log_MM tables.
 */
public class TransLogExample extends ExampleBase<TransLogExample.Criteria> {
	@Override
	protected Criteria createCriteriaInternal() {
		return new Criteria();
	}

	public static class Criteria extends ExampleBase.GeneratedCriteria<Criteria> {
		public Criteria andOrderSeqIdEqualTo(String value) {
			return addCriterion("order_seq_id =", value, "orderSeqId");
		}

		public Criteria andMchntCdEqualTo(String value) {
			return addCriterion("mchnt_cd =", value, "mchntCd");
		}

		public Criteria andOrderIdEqualTo(String value) {
			return addCriterion("order_id =", value, "orderId");
		}

		/**
		 * Takes the date as a String, matching the type of TransLog's extTransDt.
		 */
		public Criteria andExtTransDtEqualTo(String value) {
			return addCriterion("ext_trans_dt =", value, "extTransDt");
		}

		public Criteria andTransChnlEqualTo(String value) {
			return addCriterion("trans_chnl =", value, "transChnl");
		}

		/**
		 * Together with andChnlMchntCdEqualTo, this lets a lookup start from the channel's
		 * identifiers. For example, andChnlOrderIdEqualTo("C1") passes "chnl_order_id =", "C1" and
		 * "chnlOrderId".
		 */
		public Criteria andChnlOrderIdEqualTo(String value) {
			return addCriterion("chnl_order_id =", value, "chnlOrderId");
		}

		public Criteria andChnlMchntCdEqualTo(String value) {
			return addCriterion("chnl_mchnt_cd =", value, "chnlMchntCd");
		}

		public Criteria andExTxnIdEqualTo(String value) {
			return addCriterion("ex_txn_id =", value, "exTxnId");
		}
	}
}
