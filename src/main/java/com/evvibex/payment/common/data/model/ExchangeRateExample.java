/*
 * Gives exchange_rate queries five chainable conditions. Each adds one Criterion to the current
 * AND group and throws RuntimeException when its value is null.
 */
package com.evvibex.payment.common.data.model;

import java.util.List;

/**
 * Query conditions on exchange_rate.
 */
public class ExchangeRateExample extends ExampleBase<ExchangeRateExample.Criteria> {
	@Override
	protected Criteria createCriteriaInternal() {
		return new Criteria();
	}

	public static class Criteria extends ExampleBase.GeneratedCriteria<Criteria> {
		public Criteria andCatEqualTo(String value) {
			return addCriterion("cat =", value, "cat");
		}

		/**
		 * Stores the whole list as one Criterion, which isListValue reports as a list, so it
		 * renders as IN. A list like [code, "*"] also matches rates that apply to every code.
		 */
		public Criteria andIntTransCdIn(List<String> value) {
			return addCriterion("int_trans_cd in", value, "intTransCd");
		}

		public Criteria andCurrencyEqualTo(String value) {
			return addCriterion("currency =", value, "currency");
		}

		public Criteria andCurrencyTargetEqualTo(String value) {
			return addCriterion("currency_target =", value, "currencyTarget");
		}

		public Criteria andValidEqualTo(String value) {
			return addCriterion("valid =", value, "valid");
		}
	}
}
