/*
 * Records an error response as the respError action and then lets processing go on. The mapping of
 * the last error is the same as in ErrorActHandler. errCatlog, respCode and respMsg are written
 * into the context map, and the last error becomes a TxnStateErrorException. Unlike
 * ErrorActHandler, the context is returned instead of thrown.
 */
package com.evvibex.payment.common.data.svc.impl.act;

import com.evvibex.payment.common.constants.TxnStateEnums;
import com.evvibex.payment.common.data.svc.api.TxnStateActionHandler;
import com.evvibex.payment.common.data.svc.api.TxnStateContext;
import com.evvibex.payment.common.data.svc.api.TxnStateErrorException;
import com.evvibex.payment.common.data.svc.api.TxnStateTable;
import com.evvibex.payment.common.data.svc.api.TxnStateTableEntry;
import com.evvibex.payment.common.exception.BizzException;
import com.evvibex.payment.common.exception.ChnlBizException;

/**
 * 设置错误响应参数后继续处理，不抛出异常。
 * 
 */
public class RespErrorActHandler extends StateTransitBase implements TxnStateActionHandler {

	@Override
	public TxnStateContext act(TxnStateTableEntry transit, TxnStateContext context) {
		// 设置错误响应参数。
		String errCat = ChnlBizException.DEFAULT_CATALOG;
		// These defaults are used when the context has no last error.
		String code = "91Z0001";
		String subCode = null;
		String msg = "未捕捉的错误!";
		Exception err = context.getLastError();
		if (err != null) {
			// A channel exception supplies its category. A BizzException keeps the default
			// category but gives its code, sub-code and message. Other exceptions give only their
			// message.
			if (err instanceof ChnlBizException) {
				ChnlBizException err1 = (ChnlBizException) err;
				errCat = err1.getChannel();
				code = err1.getErrorCode();
				subCode = err1.getSubErrorCode();
				msg = err1.getErrorMsg();
			} else if (err instanceof BizzException) {
				BizzException err1 = (BizzException) err;
				code = err1.getErrorCode();
				subCode = err1.getSubErrorCode();
				msg = err1.getErrorMsg();
			} else {
				msg = err.getMessage();
			}
		}
		context.getContext().put("errCatlog", errCat);
		context.getContext().put("respCode", code);
		context.getContext().put("respMsg", msg);
		// The previous last error is chained as the cause. Later steps see a
		// TxnStateErrorException as the last error until something such as RespOkActHandler clears
		// it.
		context.setLastError(new TxnStateErrorException(errCat, code, subCode, msg, context.getLastError(),
				context.getContext()));
		error(String.format("[RespErrorActHandler][%s][%s][%s] %s; context: %s", errCat, code,
				(subCode == null ? "" : subCode), msg, context.getContext()), context.getLastError());

		// Returning rather than throwing lets the state table go on to the next step with the
		// error fields in place.
		return context;
	}

	public static void init() {
		TxnStateTable.registerAction(TxnStateEnums.ACTION.respError, new RespErrorActHandler());
	}

}
