package com.evvibex.payment.common.data.model;

import java.io.Serializable;

/**
 * A row of the monthly txn_log_MM tables; no job in this program reads or writes one.
 */
public class TxnLog implements Serializable {
	private static final long serialVersionUID = 1L;
}
