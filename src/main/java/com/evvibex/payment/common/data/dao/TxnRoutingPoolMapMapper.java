/*
 * Offers read-only access to TxnRoutingPoolMap rows, counted or listed through a
 * TxnRoutingPoolMapExample.
 */
package com.evvibex.payment.common.data.dao;

import com.evvibex.payment.common.data.model.TxnRoutingPoolMap;
import com.evvibex.payment.common.data.model.TxnRoutingPoolMapExample;

import java.util.List;

public interface TxnRoutingPoolMapMapper {
    long countByExample(TxnRoutingPoolMapExample example);

    List<TxnRoutingPoolMap> selectByExample(TxnRoutingPoolMapExample example);
}
