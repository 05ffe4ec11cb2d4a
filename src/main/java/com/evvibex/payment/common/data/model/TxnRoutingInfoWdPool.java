package com.evvibex.payment.common.data.model;

/**
 * A route of the fund pool a merchant is mapped to (txn_routing_info_wd_pool, made LIKE
 * txn_routing_info); it takes precedence over the merchant's own routes.
 */
public class TxnRoutingInfoWdPool extends TxnRoutingInfo {
	/**
	 * Declares no fields, so its serialized form is the inherited one.
	 */
	private static final long serialVersionUID = 1L;
}
