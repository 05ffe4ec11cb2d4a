/*
 * Records a manual adjustment as successful. act rewrites the response fields in the context map
 * to 0000, with a message that quotes the earlier response code. It then saves either the bare map
 * or, when the context carries a TransLog, the map together with that log.
 */
package com.evvibex.payment.common.data.svc.impl.act;

import com.evvibex.payment.common.constants.TxnStateEnums;
import com.evvibex.payment.common.data.model.TransLog;
import com.evvibex.payment.common.data.svc.api.TxnStateActionHandler;
import com.evvibex.payment.common.data.svc.api.TxnStateContext;
import com.evvibex.payment.common.data.svc.api.TxnStateTable;
import com.evvibex.payment.common.data.svc.api.TxnStateTableEntry;
import com.evvibex.payment.common.utils.MapHelper;

/**
 * 交易调帐成功状态处理
 * 
 */
public class UpdateTxnForAdjustActHandler extends StateTransitBase implements TxnStateActionHandler {

	/**
	 * 将本伴随动作处理句柄载入状态列表引擎
	 */
	public static void init() {
		TxnStateTable.registerAction(TxnStateEnums.ACTION.updateTxnForAdjust, new UpdateTxnForAdjustActHandler());
	}

	@Override
	public TxnStateContext act(TxnStateTableEntry transit, TxnStateContext context) {

		MapHelper<String, String> mhReq = new MapHelper<>(context.getContext());
		// Read before respCode is overwritten below, so the message can still quote the earlier
		// code; if the map has no respCode, the message shows null.
		String origRespCode = mhReq.get("respCode");
		
		mhReq.putAsStringNotEmpty("adjResult", "0000");
		mhReq.putAsStringNotEmpty("respCode", "0000");
		// Example: a map holding respCode 51 ends with respCode 0000 and respMsg 人工调帐成功(原响应码：51).
		mhReq.putAsStringNotEmpty("respMsg", String.format("人工调帐成功(原响应码：%s)", origRespCode));
		
		TransLog transLog = context.getTransLog();
		if (null == transLog) {
			if (!getDataSvc().updateTxRecord(context.getContext()))
				throwError("05", "无法更新交易记录!", context.getContext());
		} else {
			// With a TransLog, the message is rebuilt from the log's rspCd, replacing the one
			// built from the map's respCode.
			origRespCode = transLog.getRspCd();//获取交易应答码
			mhReq.putAsStringNotEmpty("respMsg", String.format("人工调帐成功(原响应码：%s)", origRespCode));
			if (!getDataSvc().updateTxRecordByTransLog(context.getContext(), transLog))
				throwError("05", "无法更新交易记录!", context.getContext());
		}

		return context;
	}

}
