/*
 * Marks a transaction as succeeded for the state table engine. act writes txnStatus 10 and a
 * default success text into the context's map and returns the same context. init registers one
 * shared instance under the txnOkState action.
 */
package com.evvibex.payment.common.data.svc.impl.act;

import com.evvibex.payment.common.constants.TxnStateEnums;
import com.evvibex.payment.common.data.svc.api.TxnStateActionHandler;
import com.evvibex.payment.common.data.svc.api.TxnStateContext;
import com.evvibex.payment.common.data.svc.api.TxnStateTable;
import com.evvibex.payment.common.data.svc.api.TxnStateTableEntry;
import com.evvibex.payment.common.utils.MapHelper;

/**
 * 交易成功状态处理
 */
public class TxnOkStateActHandler extends StateTransitBase implements TxnStateActionHandler {

	@Override
	public TxnStateContext act(TxnStateTableEntry transit, TxnStateContext context) {

		//如果交易成功 返回 10
		MapHelper<String, String> mhReq = new MapHelper<>(context.getContext());
		// Status 10 is the success code, distinct from the 01 written for the catch-all outcome.
		mhReq.putAsStringNotEmpty("txnStatus", "10");
		mhReq.putIfNull("txnStatusDesc", "交易成功");
		return context;
	}

	/**
	 * 将本伴随动作处理句柄载入状态列表引擎
	 */
	public static void init() {
		// The handler holds no fields, so this single registered instance can serve every
		// transition.
		TxnStateTable.registerAction(TxnStateEnums.ACTION.txnOkState, new TxnOkStateActHandler());
	}

}
