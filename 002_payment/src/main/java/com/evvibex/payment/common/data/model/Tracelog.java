package com.evvibex.payment.common.data.model;

import java.io.Serializable;

/**
 * A row of the trace logs; no job in this program reads or writes one.
 */
public class Tracelog implements Serializable {
	private static final long serialVersionUID = 1L;
}
