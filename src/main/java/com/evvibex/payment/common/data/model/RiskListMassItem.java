package com.evvibex.payment.common.data.model;

/**
 * One row of risk_list_mass_item; the row is its key.
 */
public class RiskListMassItem extends RiskListMassItemKey {
	/**
	 * A subclass needs its own serialVersionUID; the key class's value does not cover it.
	 */
	private static final long serialVersionUID = 1L;
}
