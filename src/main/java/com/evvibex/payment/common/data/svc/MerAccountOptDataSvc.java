/*
 * Extends the channel-merchant account operations with calls that each receive two MchntAccOptInfo
 * accounts, the merchant's and a channel or agent account, so both sides of one movement travel
 * together. The calls fall into four groups: income (check and apply), withdrawal (try, commit,
 * rollback and a success-to-fail adjustment), service (check, try, commit, rollback) and a payment
 * success-to-fail adjustment. All trailing parameters are Strings, so their order within each
 * group matters.
 */
package com.evvibex.payment.common.data.svc;

import com.evvibex.payment.common.data.model.ext.MchntAccOptInfo;

public interface MerAccountOptDataSvc extends ChnlMchntAccountOptDataSvc {

    /**
     * incomeCheckWithChnl takes operId where incomeWithChnl takes orderId, in the same position.
     */
    void incomeCheckWithChnl(final MchntAccOptInfo onlineAccount,
                             final MchntAccOptInfo agentAccount,
                             final String merOrdId, String orderType, String operId, String txnId, String txnChannel, String memo);
    void incomeWithChnl(final MchntAccOptInfo onlineAccount,
                        final MchntAccOptInfo agentAccount,
                        final String merOrdId, String orderType, String orderId, String txnId, String txnChannel, String memo);

    /**
     * The try, commit and rollback withdraw calls share one parameter list: accounts, merOrdId,
     * orderType, operId, txnId, txnChannel, memo.
     */
    void withdrawTryWithChnl(final MchntAccOptInfo account,
                             final MchntAccOptInfo chnlAccount,
                             final String merOrdId, String orderType, String operId, String txnId, String txnChannel, String memo);

    void withdrawCommitWithChnl(final MchntAccOptInfo account,
                                final MchntAccOptInfo chnlAccount,
                                final String merOrdId, String orderType, String operId, String txnId, String txnChannel, String memo);

    void withdrawRollbackWithChnl(final MchntAccOptInfo account,
                                  final MchntAccOptInfo chnlAccount,
                                  final String merOrdId, String orderType, String operId, String txnId, String txnChannel, String memo);
    /**
     * Same shape as the other withdraw calls, but orderId sits where they take operId.
     */
    void withdrawAdjustSuccessToFailWithChnl(final MchntAccOptInfo account,
                                  final MchntAccOptInfo chnlAccount,
                                  final String merOrdId, String orderType, String orderId, String txnId, String txnChannel, String memo);


    /**
     * The service group uses a different order from the withdraw group: txnChannel comes before
     * operId, there is no memo, and orderType and orderId come last.
     */
    void serviceCheckWithChnl(MchntAccOptInfo account,
                                     MchntAccOptInfo agentChnlAccount,
                                     String merOrdId, String txnChannel, String operId, String onlineTxnId, String orderType, String orderId);

    void serviceTryWithChnl(MchntAccOptInfo account,
                                   MchntAccOptInfo agentChnlAccount,
                                   String merOrdId, String txnChannel, String operId, String onlineTxnId, String orderType, String orderId);

    void serviceCommitWithChnl(MchntAccOptInfo account,
                                      MchntAccOptInfo agentChnlAccount,
                                      String merOrdId, String txnChannel, String operId, String onlineTxnId, String orderType, String orderId);

    void serviceRollbackWithChnl(MchntAccOptInfo account,
                                        MchntAccOptInfo agentChnlAccount,
                                        String merOrdId, String txnChannel, String operId, String onlineTxnId, String orderType, String orderId);

    /**
     * Follows the service group's parameter order, not the withdraw adjustment's.
     */
    void paymentAdjustSuccessToFailWithChnl(MchntAccOptInfo account,
                                                   MchntAccOptInfo agentChnlAccount,
                                                   String merOrdId, String txnChannel, String operId, String onlineTxnId, String orderType, String orderId);

}
