/*
 * Maps TxnRouting rows keyed by the separate TxnRoutingKey type. Select and delete by key take
 * that key object, while inserts and updates take a full TxnRouting record. updateByPrimaryKey has
 * to find the key in that record, its only argument.
 */
package com.evvibex.payment.common.data.dao;

import com.evvibex.payment.common.data.model.TxnRouting;
import com.evvibex.payment.common.data.model.TxnRoutingExample;
import com.evvibex.payment.common.data.model.TxnRoutingKey;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface TxnRoutingMapper {
    long countByExample(TxnRoutingExample example);

    int deleteByExample(TxnRoutingExample example);

    int deleteByPrimaryKey(TxnRoutingKey key);

    int insert(TxnRouting record);

    int insertSelective(TxnRouting record);

    List<TxnRouting> selectByExample(TxnRoutingExample example);

    /**
     * Returns null when no row matches the key; MyBatis throws if the query yields several rows.
     */
    TxnRouting selectByPrimaryKey(TxnRoutingKey key);

    int updateByExampleSelective(@Param("record") TxnRouting record, @Param("example") TxnRoutingExample example);

    int updateByExample(@Param("record") TxnRouting record, @Param("example") TxnRoutingExample example);

    int updateByPrimaryKeySelective(TxnRouting record);

    int updateByPrimaryKey(TxnRouting record);
}
