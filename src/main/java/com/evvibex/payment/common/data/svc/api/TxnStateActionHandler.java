/*
 * Runs one table action for a matched entry, returning a state context.
 */
package com.evvibex.payment.common.data.svc.api;

public interface TxnStateActionHandler {
    TxnStateContext act(TxnStateTableEntry ste, TxnStateContext txnContext);
}
