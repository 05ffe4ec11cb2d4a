/*
 * Maps VaccFlowCat rows through MyBatis, keyed by the separate VaccFlowCatKey type. Single-row
 * select and delete take that key, and the other methods work on whole records or on a
 * VaccFlowCatExample.
 */
package com.evvibex.payment.common.data.dao;

import com.evvibex.payment.common.data.model.VaccFlowCat;
import com.evvibex.payment.common.data.model.VaccFlowCatExample;
import com.evvibex.payment.common.data.model.VaccFlowCatKey;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface VaccFlowCatMapper {
    long countByExample(VaccFlowCatExample example);

    int deleteByExample(VaccFlowCatExample example);

    int deleteByPrimaryKey(VaccFlowCatKey key);

    int insert(VaccFlowCat record);

    /**
     * Runs a different statement from insert with the same record type, so the columns each one
     * writes are defined by its own SQL.
     */
    int insertSelective(VaccFlowCat record);

    List<VaccFlowCat> selectByExample(VaccFlowCatExample example);

    VaccFlowCat selectByPrimaryKey(VaccFlowCatKey key);

    int updateByExampleSelective(@Param("record") VaccFlowCat record, @Param("example") VaccFlowCatExample example);

    int updateByExample(@Param("record") VaccFlowCat record, @Param("example") VaccFlowCatExample example);

    int updateByPrimaryKeySelective(VaccFlowCat record);

    int updateByPrimaryKey(VaccFlowCat record);
}
