/*
 * Counts and lists TxnProfitSettle rows matched by a TxnProfitSettleExample, with no write
 * methods.
 */
package com.evvibex.payment.common.data.dao;

import com.evvibex.payment.common.data.model.TxnProfitSettle;
import com.evvibex.payment.common.data.model.TxnProfitSettleExample;

import java.util.List;

public interface TxnProfitSettleMapper {
    long countByExample(TxnProfitSettleExample example);

    List<TxnProfitSettle> selectByExample(TxnProfitSettleExample example);
}
