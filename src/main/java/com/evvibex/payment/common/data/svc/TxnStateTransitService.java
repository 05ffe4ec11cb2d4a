/*
 * Transaction state machine access. trigger applies an event to a caller-built context and returns
 * a context. getNextState and willStateChanged report the outcome for an event. lockAndTrigger
 * does the same transition under a named lock resource. canTransit checks a single state and event
 * pair without any context.
 */
package com.evvibex.payment.common.data.svc;

import com.evvibex.payment.common.constants.TxnStateEnums;
import com.evvibex.payment.common.data.svc.api.TxnStateContext;

public interface TxnStateTransitService {

    TxnStateContext trigger(TxnStateEnums.EVENT event, final TxnStateContext txnStateContext);


    TxnStateEnums.STATE getNextState(TxnStateEnums.EVENT event, TxnStateContext txnStateContext);


    boolean willStateChanged(final TxnStateEnums.EVENT pre_evnet,final TxnStateContext ctx);


    /**
     * 用于状态机改变的接口：
     * 由transitMap（option）、StateMachineEvent、TxnStateContext确定originState和targertState。
     * 以及调用对应的StateActionPersist类的方法。
     * 需要注意的是，本类中所提传递的TxnStateContext是业务主逻辑生成，而不是内部生成。
     *
     */
    TxnStateContext lockAndTrigger(final String lockResId, final TxnStateEnums.EVENT cur_evnet, final TxnStateContext txnStateContext);


    boolean canTransit(TxnStateEnums.STATE transitFrom, TxnStateEnums.EVENT event);



}
