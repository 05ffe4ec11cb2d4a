/*
 * Offers read-only access to TxnMerAccLimitInfo rows; nothing here inserts, updates or deletes
 * them.
 */
package com.evvibex.payment.common.data.dao;

import com.evvibex.payment.common.data.model.TxnMerAccLimitInfo;
import com.evvibex.payment.common.data.model.TxnMerAccLimitInfoExample;

import java.util.List;

public interface TxnMerAccLimitInfoMapper {
    long countByExample(TxnMerAccLimitInfoExample example);

    List<TxnMerAccLimitInfo> selectByExample(TxnMerAccLimitInfoExample example);
}
