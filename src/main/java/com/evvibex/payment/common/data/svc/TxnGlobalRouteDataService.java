/*
 * Routing lookups that include currency: global routes by merchant, channel merchant, transaction
 * type and currency, per-merchant routes, and pooled routes by channel. findRouting selects one
 * global route. Merchant account limit checks and reads follow, then risk item lists with white
 * and black list checks.
 */
package com.evvibex.payment.common.data.svc;

import com.evvibex.payment.common.data.model.RiskItemInfoForMer;
import com.evvibex.payment.common.data.model.TxnMerAccLimitInfo;
import com.evvibex.payment.common.data.model.TxnRoutingInfo;
import com.evvibex.payment.common.data.model.TxnRoutingInfoGlobal;
import com.evvibex.payment.common.data.model.TxnRoutingInfoWdPool;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public interface TxnGlobalRouteDataService {

    List<TxnRoutingInfoGlobal> queryGlobalTxnRouting(String merId, String chnlMerId, String txnType,String tranCurrency);

    List<TxnRoutingInfo> queryTxnRoutingByMer(String merId, String chnlMerId, String txnType);
    List<TxnRoutingInfoWdPool> queryTxnPooledRouting(String chnlId, String merId, String txnType);

    /**
     * Takes an error code, two daily success caps as Long, currency, a BigDecimal total and a
     * transaction id; the two Long caps sit next to each other, so their order must be kept.
     */
    TxnRoutingInfoGlobal findRouting(String merId, String chnlMerId, String txnType, String errTxnCd, Long daySucMaxCnt, Long merDaySucMaxCnt, String txnCurr, BigDecimal totalAmount, String txnSeqId);
    //查询商户账户风控控制信息

    void checkMerAccLimit(String merId, String chnlMerId, Long sucMaxTxnCnt, Long maxAmount, String maxAmountChannel, BigDecimal maxFrozenAmount, Map<String, String> frozenLimitInfo, Map<String, String> orderInfo);


    TxnMerAccLimitInfo queryTxnMerAccLimitInfo(String merId, String chnlMerId, String txnCurr);



    List<RiskItemInfoForMer> queryRiskItemInfoForMer(String merId, String chnlMerId, Integer riskType, String itemCd);

    /**
     * Unlike TxnRouteDataService, this white-list check takes no ppi argument.
     */
    boolean checkWhiteListForRisk(String merId, String chnlMerId, Integer riskType, String itemCd);
    boolean checkBlackListForRisk(String merId, String chnlMerId, Integer riskType, String itemCd);

}
