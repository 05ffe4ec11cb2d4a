/*
 * Per-merchant routing without a global currency lookup, a route pick with caps, amount and
 * currency, merchant account limit checks, and risk list checks including card BIN and IP black
 * lists.
 */
package com.evvibex.payment.common.data.svc;

import com.evvibex.payment.common.data.model.RiskItemInfoForMer;
import com.evvibex.payment.common.data.model.TxnMerAccLimitInfo;
import com.evvibex.payment.common.data.model.TxnRoutingInfo;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public interface TxnRouteDataService {

    List<TxnRoutingInfo> queryTxnRoutingByMer(String merId, String chnlMerId, String txnType);

    /**
     * Same two Long caps as findRouting, but with no error code or transaction id, and with amount
     * and currency last.
     */
    TxnRoutingInfo findRouteForMer(String merId, String chnlMerId, String txnType, Long daySucMaxCnt, Long merDaySucMaxCnt, BigDecimal amount, String curr);
    //查询商户账户风控控制信息

    void checkMerAccLimit(String merId, String chnlMerId, Long sucMaxTxnCnt, Long maxAmount, String maxAmountChannel, BigDecimal maxFrozenAmount, Map<String, String> frozenLimitInfo, Map<String, String> orderInfo);


    TxnMerAccLimitInfo queryTxnMerAccLimitInfo(String merId, String chnlMerId, String txnCurr);



    List<RiskItemInfoForMer> queryRiskItemInfoForMer(String merId, String chnlMerId, Integer riskType, String itemCd);

    /**
     * The single-item and list forms of the white-list check both take an int ppi after the item
     * or items.
     */
    boolean checkWhiteListForRisk(String merId, String chnlMerId, Integer riskType, String itemCd, int ppi);

    boolean checkWhiteListForRiskAllItems(String merId, String chnlMerId, Integer riskType, List<String> itemCd, int ppi);

    boolean checkBlackListForRisk(String merId, String chnlMerId, Integer riskType, String itemCd);


    boolean checkCardBinBlackList(String s);

    /**
     * Takes a list of IPs plus merchant, channel merchant and transaction type.
     */
    boolean checkIpBlackList(List<String> list, String merId, String chnlMerId, String txnType);
}
