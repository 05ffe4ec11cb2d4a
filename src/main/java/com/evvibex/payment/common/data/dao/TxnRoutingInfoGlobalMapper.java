/*
 * Offers read-only access to TxnRoutingInfoGlobal rows. Its two list queries take the same example
 * type but run separate statements, so they may fill different fields of the model.
 */
package com.evvibex.payment.common.data.dao;

import com.evvibex.payment.common.data.model.TxnRoutingInfoGlobal;
import com.evvibex.payment.common.data.model.TxnRoutingInfoGlobalExample;

import java.util.List;

public interface TxnRoutingInfoGlobalMapper {
    long countByExample(TxnRoutingInfoGlobalExample example);

    List<TxnRoutingInfoGlobal> selectByExampleWithBLOBs(TxnRoutingInfoGlobalExample example);

    List<TxnRoutingInfoGlobal> selectByExample(TxnRoutingInfoGlobalExample example);
}
