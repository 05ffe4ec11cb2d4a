/*
 * Serializable, yet declares only its serialVersionUID and no data fields.
 */
package com.evvibex.payment.common.data.model;

import java.io.Serializable;

public class EventLog implements Serializable {
	private static final long serialVersionUID = 1L;
}
