/*
 * Persists the transaction map held in the context when the updateTxn action fires. init registers
 * one instance with the state table.
 */
package com.evvibex.payment.common.data.svc.impl.act;

import com.evvibex.payment.common.constants.TxnStateEnums;
import com.evvibex.payment.common.data.svc.api.TxnStateActionHandler;
import com.evvibex.payment.common.data.svc.api.TxnStateContext;
import com.evvibex.payment.common.data.svc.api.TxnStateTable;
import com.evvibex.payment.common.data.svc.api.TxnStateTableEntry;

/**
 * 更新交易记录
 */
public class UpdateTxnActHandler extends StateTransitBase implements TxnStateActionHandler {

	@Override
	public TxnStateContext act(TxnStateTableEntry transit, TxnStateContext context) {
		// A false result from updateTxRecord becomes an error with code 05 through throwError, so
		// the context is returned only after the write has succeeded.
		if (!getDataSvc().updateTxRecord(context.getContext()))
			throwError("05", "无法更新交易记录!", context.getContext());
		return context;
	}

	/**
	 * 载入状态列表引擎
	 */
	public static void init() {
		TxnStateTable.registerAction(TxnStateEnums.ACTION.updateTxn, new UpdateTxnActHandler());
	}
}
