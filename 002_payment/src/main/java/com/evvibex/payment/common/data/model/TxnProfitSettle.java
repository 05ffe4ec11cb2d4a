package com.evvibex.payment.common.data.model;

import java.io.Serializable;

/**
 * A row of txn_profit_settle; no job in this program reads or writes one.
 */
public class TxnProfitSettle implements Serializable {
	private static final long serialVersionUID = 1L;
}
