/*
 * Declares the database operations on SettleProfitResult rows, which are keyed by a String order
 * number. MyBatis implements the interface at runtime and binds each method to the statement of
 * the same name, so renaming or overloading a method detaches it from its SQL.
 */
package com.evvibex.payment.common.data.dao;

import com.evvibex.payment.common.data.model.SettleProfitResult;
import com.evvibex.payment.common.data.model.SettleProfitResultExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SettleProfitResultMapper {
    long countByExample(SettleProfitResultExample example);

    int deleteByExample(SettleProfitResultExample example);

    int deleteByPrimaryKey(String orderNo);

    int insert(SettleProfitResult record);

    int insertSelective(SettleProfitResult record);

    List<SettleProfitResult> selectByExample(SettleProfitResultExample example);

    /**
     * Returns null when no row has this order number; more than one returned row makes MyBatis
     * throw.
     */
    SettleProfitResult selectByPrimaryKey(String orderNo);

    int updateByExampleSelective(@Param("record") SettleProfitResult record, @Param("example") SettleProfitResultExample example);

    int updateByExample(@Param("record") SettleProfitResult record, @Param("example") SettleProfitResultExample example);

    int updateByPrimaryKeySelective(SettleProfitResult record);

    int updateByPrimaryKey(SettleProfitResult record);
}
