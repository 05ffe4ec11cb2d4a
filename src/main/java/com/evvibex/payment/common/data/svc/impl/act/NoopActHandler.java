/*
 * Serves as the noop action and returns the given context unchanged. It is for state transitions
 * that need no work, and it is registered once through init.
 */
package com.evvibex.payment.common.data.svc.impl.act;

import com.evvibex.payment.common.constants.TxnStateEnums;
import com.evvibex.payment.common.data.svc.api.TxnStateActionHandler;
import com.evvibex.payment.common.data.svc.api.TxnStateContext;
import com.evvibex.payment.common.data.svc.api.TxnStateTable;
import com.evvibex.payment.common.data.svc.api.TxnStateTableEntry;

/**
 * 不进行任何操作
 * 
 */
public class NoopActHandler extends StateTransitBase implements TxnStateActionHandler {

	@Override
	public TxnStateContext act(TxnStateTableEntry transit, TxnStateContext context) {
		// Both the transit entry and the context's contents are left untouched.
		return context;
	}
	
	public static void init() {
		TxnStateTable.registerAction(TxnStateEnums.ACTION.noop, new NoopActHandler());
	}
}
