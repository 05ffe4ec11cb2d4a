/*
 * Creates the transaction record as the createTxn action by delegating to createtTxnRecord. Every
 * failure is turned into an exception that carries the context map: a ChnlBizException is passed
 * on and a BizzException is wrapped. Anything else becomes error "05".
 */
package com.evvibex.payment.common.data.svc.impl.act;

import com.evvibex.payment.common.constants.TxnStateEnums;
import com.evvibex.payment.common.data.svc.api.TxnStateActionHandler;
import com.evvibex.payment.common.data.svc.api.TxnStateContext;
import com.evvibex.payment.common.data.svc.api.TxnStateTable;
import com.evvibex.payment.common.data.svc.api.TxnStateTableEntry;
import com.evvibex.payment.common.exception.BizzException;
import com.evvibex.payment.common.exception.ChnlBizException;

public class CreateTxnActHandler extends StateTransitBase implements TxnStateActionHandler {

	@Override
	public TxnStateContext act(TxnStateTableEntry transit, TxnStateContext context) {
		try {
			return createtTxnRecord(context);
		} catch (ChnlBizException e) {
			// A channel exception that already has a context keeps it; one without a context gets
			// the current map before it is rethrown.
			if (!e.hasContext()) {
				e.setContext(context.getContext());
			}
			throw e;
		} catch (BizzException e) {
			// The wrapper keeps the business error code and message and chains the original
			// exception as its cause.
			throw new ChnlBizException(e.getErrorCode(), e.getErrorMsg(), e, context.getContext());
		} catch (Exception e) {
			throwError("05", "无法建立交易记录! " + e.getMessage(), context.getContext());
		}
		// Reached only if throwError returns normally.
		return context;
	}
	
	public static void init() {
		TxnStateTable.registerAction(TxnStateEnums.ACTION.createTxn, new CreateTxnActHandler());
	}
}
