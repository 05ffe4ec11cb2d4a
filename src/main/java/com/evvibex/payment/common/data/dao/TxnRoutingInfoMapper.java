/*
 * Counts and lists TxnRoutingInfo rows through MyBatis by a TxnRoutingInfoExample, with no write
 * methods.
 */
package com.evvibex.payment.common.data.dao;

import com.evvibex.payment.common.data.model.TxnRoutingInfo;
import com.evvibex.payment.common.data.model.TxnRoutingInfoExample;

import java.util.List;

public interface TxnRoutingInfoMapper {
    long countByExample(TxnRoutingInfoExample example);

    List<TxnRoutingInfo> selectByExample(TxnRoutingInfoExample example);
}
