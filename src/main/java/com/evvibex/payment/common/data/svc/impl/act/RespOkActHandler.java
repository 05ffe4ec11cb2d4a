/*
 * Marks the response as successful as the respOk action. It removes errCatlog, sets respCode
 * "0000" and respMsg "OK", and clears the context's last error. The context is returned so
 * processing goes on.
 */
package com.evvibex.payment.common.data.svc.impl.act;

import com.evvibex.payment.common.constants.TxnStateEnums;
import com.evvibex.payment.common.data.svc.api.TxnStateActionHandler;
import com.evvibex.payment.common.data.svc.api.TxnStateContext;
import com.evvibex.payment.common.data.svc.api.TxnStateTable;
import com.evvibex.payment.common.data.svc.api.TxnStateTableEntry;
import com.evvibex.payment.common.exception.BizzException;
import com.evvibex.payment.common.exception.ChnlBizException;

/**
 * 设置成功响应参数，并清除最后的错误。
 *
 */
public class RespOkActHandler extends StateTransitBase implements TxnStateActionHandler {

	@Override
	public TxnStateContext act(TxnStateTableEntry transit, TxnStateContext context) {
		String errCat = ChnlBizException.DEFAULT_CATALOG;
		String code = "91Z0001";
		String msg = "未捕捉的错误!";
		Exception err = context.getLastError();
		if (err != null) {
			if (err instanceof ChnlBizException) {
				ChnlBizException err1 = (ChnlBizException)err;
				errCat = err1.getChannel();
				code = err1.getErrorCode();
				msg = err1.getErrorMsg();
			}
			else if (err instanceof BizzException) {
				BizzException err1 = (BizzException)err;
				code = err1.getErrorCode();
				msg = err1.getErrorMsg();
			}
			else {
				msg = err.getMessage();
			}
		}
		// errCatlog is removed so that a category left by an earlier respError step does not
		// appear in a successful response.
		context.getContext().remove("errCatlog");
		context.getContext().put("respCode", "0000");
		context.getContext().put("respMsg", "OK");
		// Clearing the last error means a later error or respError step with no new error falls
		// back to the defaults "91Z0001" and "未捕捉的错误!".
		context.setLastError(null);
		// The whole context map is logged at info level after the success fields are set.
		info(String.format("[RespOkActHandler] OK; context: %s", context.getContext()));

		return context;
	}

	public static void init() {
		TxnStateTable.registerAction(TxnStateEnums.ACTION.respOk, new RespOkActHandler());
	}

}
