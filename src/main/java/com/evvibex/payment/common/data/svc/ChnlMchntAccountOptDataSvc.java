/*
 * Account operations on a channel merchant's account: creating it (optionally per currency),
 * income, freezing and unfreezing (general and B1 variants), reducing or adding frozen amounts,
 * withdrawal in try, commit and rollback steps, T+1 freeze and settle, reading the current
 * account, and a delta-based transfer. Most movements take a BigDecimal amount together with a
 * transSeqId and merOrdId that tie the movement to a transaction and merchant order. transfer
 * instead takes Long deltas per balance.
 */
package com.evvibex.payment.common.data.svc;

import com.evvibex.payment.common.data.model.ChnlMchntAccountInfo;
import com.evvibex.payment.common.enums.CurrencyEnums;

import java.math.BigDecimal;

public interface ChnlMchntAccountOptDataSvc {


    void createAccount(String chnlId, String mchntCd);

    /**
     * Same as createAccount but with an explicit currency from CurrencyEnums.CurrType instead of
     * no currency argument.
     */
    void createAccountWithCurrency(String chnlId, String mchntCd, CurrencyEnums.CurrType currType);

    @Deprecated
    void income(String chnlId, String mchntCd, String intTransCd, String currCd, BigDecimal amt,
                       String transSeqId, String merOrdId, String txnType, String txnId,
                       String orderId, String tgtTxnSeqId, String intOrderId, String memo);

    /**
     * frozen and unFrozen form the general pair, and frozenB1 and unFrozenB1 the B1 pair. All four
     * share one parameter list, so only the method name decides which balance is affected.
     */
    void frozen(String chnlId, String mchntCd, String intTransCd, String currCd, BigDecimal amt,
                       String transSeqId, String merOrdId, String memo);

    void frozenB1(String chnlId, String mchntCd, String intTransCd, String currCd, BigDecimal amt,
                      String transSeqId, String merOrdId, String memo);

    void unFrozenB1(String chnlId, String mchntCd, String intTransCd, String currCd, BigDecimal amt,
                    String transSeqId, String merOrdId, String memo);

    void unFrozen(String chnlId, String mchntCd, String intTransCd, String currCd, BigDecimal amt,
                         String transSeqId, String merOrdId, String memo);


    /**
     * reduceFrozen and addFronzen share the freeze parameter list. addFronzen is spelled that way
     * in the interface, and implementations and callers must match it.
     */
    void reduceFrozen(String chnlId, String mchntCd, String intTransCd, String currCd, BigDecimal amt,
                     String transSeqId, String merOrdId, String memo);

    void addFronzen(String chnlId, String mchntCd, String intTransCd, String currCd, BigDecimal amt,
                      String transSeqId, String merOrdId, String memo);


    /**
     * The three deprecated withdraw steps take identical parameter lists, eleven of them Strings,
     * so argument order is not checked by the compiler.
     */
    @Deprecated
    void withdrawTry(String chnlId, String mchntCd, String intTransCd, String currCd, BigDecimal amt,
                            String transSeqId, String merOrdId, String txnType, String txnId,
                            String orderId, String intOrderId, String memo);
    @Deprecated
    void withdrawCommit(String chnlId, String mchntCd, String intTransCd, String currCd, BigDecimal amt,
                            String transSeqId, String merOrdId, String txnType, String txnId,
                            String orderId, String intOrderId, String memo);
    @Deprecated
    void withdrawRollback(String chnlId, String mchntCd, String intTransCd, String currCd, BigDecimal amt,
                              String transSeqId, String merOrdId, String txnType, String txnId,
                              String orderId, String intOrderId, String memo);


    /**
     *  在T+1结算模式，交易成功后冻结B1账户金额。
     * @param chnlId  入网机构
     * @param mchntCd 入网商户
     * @param internalTransSeqNum  内部账户编号
     * @param currency  币种
     * @param amount 冻结金额
     * @param referenceId   相对应当次交易的流水号
     * @param orderId       相对应本系统单号
     * @param operId       用户id
     */
    void frozenForT1(String chnlId, String mchntCd, String internalTransSeqNum, String currency, BigDecimal amount, String referenceId, String orderId, String operId);

    /**
     *  把上述冻结B1转入B0。（结算动作）
     */
    void unFrozenForT1(String chnlId, String mchntCd, String internalTransSeqNum, String currency, BigDecimal amount, String referenceId, String orderId, String operId);

    /**
     * Reads one account by channel, merchant and currency code.
     */
    ChnlMchntAccountInfo queryCurrentAcc(String chnlId, String mchntCd, String currCd);

    /**
     * Takes three Long deltas plus a separate BigDecimal freeze, an account id and type, and
     * localDatetime as a plain String. Any format expected for localDatetime is not enforced by
     * the type.
     */
    void transfer(String chnlId, String mchntCd,
                         Long deltaBalance0, Long deltaBalance1, Long deltaBalanceF,
                         Long accountId, String accountType, BigDecimal freeze,
                         String currencyCode, String txnSeqId, String localDatetime, String remark);
}
