/*
 * Merchant info lookup by id, and a currency conversion that takes source and target currencies,
 * an amount and a fee, and returns an ExchangeRate.
 */
package com.evvibex.payment.common.data.svc;

import com.evvibex.payment.common.data.model.ExchangeRate;
import com.evvibex.payment.common.data.model.MchntInfoview;

import java.math.BigDecimal;

public interface QueryService {

     MchntInfoview queryMerchInfo(String merId);


     ExchangeRate calcExchangeRate(final String srcCurrCd, final String tgtCurrCd, BigDecimal srcAmt, BigDecimal srcFeeAmt, String merId, String txnSeqId);
}
