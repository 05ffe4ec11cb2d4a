/*
 * Ends processing with an error as the error action. act turns the context's last error into a
 * category, code, sub-code and message, and writes them into the context map as errCatlog,
 * respCode and respMsg. It then replaces the last error with a TxnStateErrorException, logs it and
 * throws it, so act never returns normally.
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
 * 通过抛出异常方式终止处理过程。
 *
 */
public class ErrorActHandler extends StateTransitBase implements TxnStateActionHandler {

	@Override
	public TxnStateContext act(TxnStateTableEntry transit, TxnStateContext context) {
		// 设置错误响应参数。
		String errCat = ChnlBizException.DEFAULT_CATALOG;
		// These defaults apply when no last error is recorded.
		String code = "91Z0001";
		String subCode = null;
		String msg = "未捕捉的错误!";
		Exception err = context.getLastError();
		if (err != null) {
			// Only a channel exception supplies its own category; a BizzException keeps the
			// default category. Any other exception keeps the default code and uses its message,
			// which may be null.
			if (err instanceof ChnlBizException) {
				ChnlBizException err1 = (ChnlBizException)err;
				errCat = err1.getChannel();
				code = err1.getErrorCode();
				subCode = err1.getSubErrorCode();
				msg = err1.getErrorMsg();
			}
			else if (err instanceof BizzException) {
				BizzException err1 = (BizzException)err;
				code = err1.getErrorCode();
				subCode = err1.getSubErrorCode();
				msg = err1.getErrorMsg();
			}
			else {
				msg = err.getMessage();
			}
		}
		context.getContext().put("errCatlog", errCat);
		context.getContext().put("respCode", code);
		context.getContext().put("respMsg", msg);
		// getLastError is read before setLastError runs, so the previous error becomes the cause
		// of the new exception.
		context.setLastError( new TxnStateErrorException(errCat, code, subCode, msg, context.getLastError(), context.getContext()));
		error(String.format("[ErrorActHandler][%s][%s][%s] %s; context: %s",
				errCat, code, (subCode == null ? "" : subCode), msg, context.getContext()),
				context.getLastError());

		// The cast always holds because the line above stored a TxnStateErrorException.
		throw ((TxnStateErrorException)context.getLastError());
	}

	public static void init() {
		TxnStateTable.registerAction(TxnStateEnums.ACTION.error, new ErrorActHandler());
	}

}
