package com.evvibex.payment.common.data.svc.impl.act;

import com.evvibex.payment.common.constants.TxnStateEnums;
import com.evvibex.payment.common.data.svc.api.TxnStateActionHandler;
import com.evvibex.payment.common.data.svc.api.TxnStateContext;
import com.evvibex.payment.common.data.svc.api.TxnStateTable;
import com.evvibex.payment.common.data.svc.api.TxnStateTableEntry;

import java.util.Map;

/**
 * 更新交易回调记录
 */
public class UpdateTxnForRespActHandler extends StateTransitBase implements TxnStateActionHandler {

	/**
	 * Update failures, including the one raised by throwError, are logged and thrown on, so the
	 * transition fails instead of going on with an unsaved record.
	 */
	@Override
	public TxnStateContext act(TxnStateTableEntry transit, TxnStateContext context) {
		Map<String, String> result = context.getContext(); // 获取回调信息
		debug("[UpdateTxnForRespActHandler] " + result);

		try {// 更新交易记录
			if (!getDataSvc().updateTxRecord(result)) {
				// <-- 更新交易记录失败 -->
				throwError("05Z0004", "更新交易记录失败", result);
			}
		} catch (Exception e) {
			error("[UpdateTxnForRespActHandler][ERROR] 更新交易记录失败!", e);
			throw e;
		}
		return context;
	}

	/**
	 * 将本伴随动作处理句柄载入状态列表引擎
	 */
	public static void init() {
		TxnStateTable.registerAction(TxnStateEnums.ACTION.updateTxnForResp, new UpdateTxnForRespActHandler());
	}

}
