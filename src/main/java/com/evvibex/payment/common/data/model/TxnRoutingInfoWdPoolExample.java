package com.evvibex.payment.common.data.model;

/**
 * Query conditions on txn_routing_info_wd_pool, the same as on txn_routing_info.
 */
public class TxnRoutingInfoWdPoolExample extends TxnRoutingInfoExample {
}
