/*
 * Builds the WHERE conditions for a txn_routing_info query. The base class asks
 * createCriteriaInternal for a fresh Criteria, and each andXxxEqualTo call passes addCriterion an
 * equality fragment, the value and its property name.
 */
package com.evvibex.payment.common.data.model;

/**
 * Query conditions on txn_routing_info.
 */
public class TxnRoutingInfoExample extends ExampleBase<TxnRoutingInfoExample.Criteria> {
	@Override
	protected Criteria createCriteriaInternal() {
		// A new Criteria on each call, so conditions added to one never show up in another.
		return new Criteria();
	}

	public static class Criteria extends ExampleBase.GeneratedCriteria<Criteria> {
		public Criteria andIntTransCdEqualTo(String value) {
			return addCriterion("int_trans_cd =", value, "intTransCd");
		}

		public Criteria andCurrCdEqualTo(String value) {
			return addCriterion("curr_cd =", value, "currCd");
		}

		public Criteria andMchntCdEqualTo(String value) {
			return addCriterion("mchnt_cd =", value, "mchntCd");
		}

		public Criteria andRouteStatusEqualTo(String value) {
			return addCriterion("route_status =", value, "routeStatus");
		}

		public Criteria andAccountStateEqualTo(String value) {
			return addCriterion("account_state =", value, "accountState");
		}
	}
}
