/*
 * Settlement info lookup by merchant, channel merchant and any number of transaction types,
 * returning the model-package MchntSettleInfo rather than the ext one.
 */
package com.evvibex.payment.common.data.svc;

import com.evvibex.payment.common.data.model.MchntSettleInfo;

public interface TxnSettleDataService {

    MchntSettleInfo queryMerSettleInfo(String merId, String chnlMerId, String... txType);
}
