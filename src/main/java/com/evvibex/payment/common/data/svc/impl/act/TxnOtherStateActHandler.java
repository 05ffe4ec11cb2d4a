/*
 * Marks a transaction with the catch-all status. act writes txnStatus 01 and a default text asking
 * the user to contact an administrator into the context's map, then returns the same context. init
 * registers one shared instance under the txnOtherState action.
 */
package com.evvibex.payment.common.data.svc.impl.act;

import com.evvibex.payment.common.constants.TxnStateEnums;
import com.evvibex.payment.common.data.svc.api.TxnStateActionHandler;
import com.evvibex.payment.common.data.svc.api.TxnStateContext;
import com.evvibex.payment.common.data.svc.api.TxnStateTable;
import com.evvibex.payment.common.data.svc.api.TxnStateTableEntry;
import com.evvibex.payment.common.utils.MapHelper;

/**
 * 交易其他状态处理
 */
public class TxnOtherStateActHandler extends StateTransitBase implements TxnStateActionHandler {

	@Override
	public TxnStateContext act(TxnStateTableEntry transit, TxnStateContext context) {
		// 其他状态 返回 01
		MapHelper<String, String> mhReq = new MapHelper<>(context.getContext());
		// The code 01 covers outcomes that are neither the success code 10 nor another handled
		// state.
		mhReq.putAsStringNotEmpty("txnStatus", "01");
		mhReq.putIfNull("txnStatusDesc","其他状态，请联系管理员");
		return context;
	}

	/**
	 * 将本伴随动作处理句柄载入状态列表引擎
	 */
	public static void init() {
		TxnStateTable.registerAction(TxnStateEnums.ACTION.txnOtherState, new TxnOtherStateActHandler());
	}

}
