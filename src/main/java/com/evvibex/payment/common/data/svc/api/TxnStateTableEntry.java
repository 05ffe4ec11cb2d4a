/*
 * A transaction-specific row of the state table. It fixes the generic StateTableEntry to
 * transaction states, events and actions, and the four-argument constructor hands current state,
 * event, next state and actions straight to the parent.
 */
package com.evvibex.payment.common.data.svc.api;

import com.evvibex.payment.common.constants.TxnStateEnums;
import com.evvibex.payment.service.api.StateTableEntry;

public class TxnStateTableEntry extends
		StateTableEntry<TxnStateEnums.STATE, TxnStateEnums.EVENT, TxnStateEnums.ACTION> {

	private static final long serialVersionUID = 1L;
	public TxnStateTableEntry(){
		
	}
	public TxnStateTableEntry(TxnStateEnums.STATE current,
                              TxnStateEnums.EVENT event,
                              TxnStateEnums.STATE next,
                              TxnStateEnums.ACTION[] actions) {
        super(current, event, next, actions);
    }
}
