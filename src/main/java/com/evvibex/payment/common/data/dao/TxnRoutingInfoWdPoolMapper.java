/*
 * Offers read-only access to TxnRoutingInfoWdPool rows through MyBatis, counted or listed by
 * example.
 */
package com.evvibex.payment.common.data.dao;

import com.evvibex.payment.common.data.model.TxnRoutingInfoWdPool;
import com.evvibex.payment.common.data.model.TxnRoutingInfoWdPoolExample;

import java.util.List;

public interface TxnRoutingInfoWdPoolMapper {
    long countByExample(TxnRoutingInfoWdPoolExample example);

    List<TxnRoutingInfoWdPool> selectByExample(TxnRoutingInfoWdPoolExample example);
}
