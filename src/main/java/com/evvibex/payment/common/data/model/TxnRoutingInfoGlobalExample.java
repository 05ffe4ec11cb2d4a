/*
 * Builds WHERE conditions on txn_routing_info_global the same way as the txn_routing_info
 * criteria. It adds transSeqId conditions that match either one value or a list.
 */
package com.evvibex.payment.common.data.model;

import java.util.List;

/**
 * Query conditions on txn_routing_info_global.
 */
public class TxnRoutingInfoGlobalExample extends ExampleBase<TxnRoutingInfoGlobalExample.Criteria> {
	@Override
	protected Criteria createCriteriaInternal() {
		return new Criteria();
	}

	public static class Criteria extends ExampleBase.GeneratedCriteria<Criteria> {
		public Criteria andIntTransCdEqualTo(String value) {
			return addCriterion("int_trans_cd =", value, "intTransCd");
		}

		public Criteria andCurrCdEqualTo(String value) {
			return addCriterion("curr_cd =", value, "currCd");
		}

		public Criteria andTransSeqIdEqualTo(String value) {
			return addCriterion("trans_seq_id =", value, "transSeqId");
		}

		/**
		 * Passes the whole list to addCriterion for an IN condition. For example, ["0", id]
		 * matches the routes for every transaction and those reserved for id.
		 */
		public Criteria andTransSeqIdIn(List<String> values) {
			return addCriterion("trans_seq_id in", values, "transSeqId");
		}

		public Criteria andRouteStatusEqualTo(String value) {
			return addCriterion("route_status =", value, "routeStatus");
		}

		public Criteria andAccountStateEqualTo(String value) {
			return addCriterion("account_state =", value, "accountState");
		}
	}
}
