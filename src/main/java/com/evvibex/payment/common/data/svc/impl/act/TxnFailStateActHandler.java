/*
 * Handles the txnFailState action by marking the context's request map as failed and returning the
 * same context.
 */
package com.evvibex.payment.common.data.svc.impl.act;

import com.evvibex.payment.common.constants.TxnStateEnums;
import com.evvibex.payment.common.data.svc.api.TxnStateActionHandler;
import com.evvibex.payment.common.data.svc.api.TxnStateContext;
import com.evvibex.payment.common.data.svc.api.TxnStateTable;
import com.evvibex.payment.common.data.svc.api.TxnStateTableEntry;
import com.evvibex.payment.common.utils.MapHelper;

/**
 * 交易失败转换为失败状态
 * @ClassName      TxnFailStateActHandler
 */
public class TxnFailStateActHandler  extends StateTransitBase  implements TxnStateActionHandler {

    @Override
    public TxnStateContext act(TxnStateTableEntry transit, TxnStateContext context) {
        MapHelper<String, String> mhReq = new MapHelper<>(context.getContext());

        // Status is set to 20 whatever it was before, while the description goes through putIfNull
        // instead of an unconditional put.
        mhReq.putAsStringNotEmpty("txnStatus", "20");
        mhReq.putIfNull("txnStatusDesc", "交易失败");
        return context;
    }

    public static void init() {
        TxnStateTable.registerAction(TxnStateEnums.ACTION.txnFailState, new TxnFailStateActHandler());
    }
}
