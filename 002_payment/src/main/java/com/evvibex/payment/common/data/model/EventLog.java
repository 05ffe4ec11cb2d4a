package com.evvibex.payment.common.data.model;

import java.io.Serializable;

/**
 * A row of the monthly event_log_MM tables; no job in this program reads or writes one.
 */
public class EventLog implements Serializable {
	private static final long serialVersionUID = 1L;
}
