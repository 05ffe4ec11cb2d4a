/*
 * Callbacks that a transaction state machine receives with its context and the event: one for an
 * invalid transition, and two that also get the matched table entry.
 */
package com.evvibex.payment.common.data.svc.api;

import com.evvibex.payment.common.constants.TxnStateEnums;

public interface TxnStateTransitListener
{ 
    void onInvalidTransition(TxnStateContext context, TxnStateEnums.EVENT event); 
    
    void onTransition(TxnStateContext context, TxnStateEnums.EVENT event, TxnStateTableEntry t);
	 
	  
    void onTransitionCommited(TxnStateContext context, TxnStateEnums.EVENT event, TxnStateTableEntry t);
	 
	
}
