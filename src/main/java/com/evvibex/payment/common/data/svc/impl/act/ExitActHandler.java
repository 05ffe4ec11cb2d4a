/*
 * Stops processing as the exit action by throwing ExitException on every call. No context is ever
 * returned from here.
 */
package com.evvibex.payment.common.data.svc.impl.act;

import com.evvibex.payment.common.constants.TxnStateEnums;
import com.evvibex.payment.common.data.svc.api.TxnStateActionHandler;
import com.evvibex.payment.common.data.svc.api.TxnStateContext;
import com.evvibex.payment.common.data.svc.api.TxnStateTable;
import com.evvibex.payment.common.data.svc.api.TxnStateTableEntry;
import com.evvibex.payment.common.exceptions.ExitException;

/**
 * 通过抛出异常方式终止处理过程。
 *
 */
public class ExitActHandler extends StateTransitBase implements TxnStateActionHandler {

	@Override
	public TxnStateContext act(TxnStateTableEntry transit, TxnStateContext context) {
		// The transit entry and context are ignored; each call throws the same kind of exception.
		throw new ExitException("[ExitActHandler] exit.");
	}

	public static void init() {
		TxnStateTable.registerAction(TxnStateEnums.ACTION.exit, new ExitActHandler());
	}

}
