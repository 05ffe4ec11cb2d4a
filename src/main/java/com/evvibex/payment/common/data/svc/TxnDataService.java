/*
 * Lookups of transaction logs, orders and withdraw logs, each scoped by txnChannel, plus writes to
 * transaction records driven by a String-to-String request map, plus exchange-rate lookup and
 * calculation. Each write returns a boolean. The write methods accept a map, so the keys they read
 * form a contract that the compiler does not check.
 */
package com.evvibex.payment.common.data.svc;

import com.evvibex.payment.common.constants.TxnStateEnums;
import com.evvibex.payment.common.data.model.ExchangeRate;
import com.evvibex.payment.common.data.model.Order;
import com.evvibex.payment.common.data.model.TransLog;
import com.evvibex.payment.common.data.model.WithdrawLog;

import java.math.BigDecimal;
import java.util.Map;

/**
 *  对应每个记录表的增删改查，应该有对应的服务
 */
public interface TxnDataService {

    /**
     *
     * @param merOrdId     商户订单号
     * @param txnChannel   商户交易渠道 零售/移动/快捷支付……
     * @return             返回一个订单表实例对象，若不存在则返回null
     */
    TransLog queryTransLog(String merOrdId, String txnChannel);
    /**
     * Same arguments as queryTransLog; only the method name distinguishes the two.
     */
    TransLog queryTransLogExTxnId(String merOrdId, String txnChannel);

    /**
     *
     * @param merId 商户号
     * @param merOrdId 商户订单号
     * @param txnChannel 交易渠道
     * @return
     */
    TransLog queryTransLogByMerOrdId(String merId, String merOrdId, String txnChannel);
    Order queryOrderByMerOrdId(String merId, String merOrdId, String txnChannel);

    /**
     * Adds a txnDate to merchant order id, channel and merchant id.
     */
    TransLog queryTransLogByChnlMerOrdId(String merOrdId, String txnChannel, String merId, String txnDate);


    TransLog queryTransLogByRequest(Map<String, String> requestMap);

    Order queryOrderByKey(String orderId, String txnChannel);
    Order queryOrderByTransSeqId(String txnSeqId, String txnChannel);



    TransLog queryTransLogByKey(String txnSeqId, String txnChannel);
    TransLog queryTransLogByOid(String oriTxnSeqId, String txnChannel);


    WithdrawLog queryWithdrawLogByKey(String txnSeqId,String txnChannel);


    /**
     * Insert and the update variants below all take the request map; updateTxRecordByTransLog and
     * shouldUpdateTransLogState also take an existing TransLog.
     */
    boolean insertTxRecord(Map<String, String> requestMap);


    boolean updateTxRecordByChnlMer(Map<String,String> requestMap);

    boolean updateTxRecordByKey(Map<String,String> requestMap);

    boolean updateTxRecord(Map<String,String> requestMap);

    boolean updateTxRecordForResp(Map<String,String> requestMap);

    boolean updateTxRecordByTransLog(Map<String,String> requestMap,TransLog transLog);

    boolean shouldUpdateTransLogState(Map<String,String> requestMap,TransLog transLog);

    /**
     * The two STATE arguments share a type, so swapping them still compiles.
     */
    boolean updateOrderState(Map<String,String> requestMap, TxnStateEnums.STATE state, TxnStateEnums.STATE state1, boolean b);


    /**
     *
     * @param srcCurrCd
     * @param destCurrCd
     * @param chnlId
     * @param mchntCd
     * @return
     */
    ExchangeRate queryExchangeRate(String srcCurrCd, String destCurrCd, String chnlId, String mchntCd);

    /**
     * Same name as QueryService.calcExchangeRate, but with a different parameter order: merchant
     * ids and amounts first, currency codes last.
     */
    ExchangeRate calcExchangeRate(String merId, String chnlMerId, BigDecimal txnAmt, BigDecimal procServiceFeeAmt, String srcCurrCd, String finalCurrCd);
}
