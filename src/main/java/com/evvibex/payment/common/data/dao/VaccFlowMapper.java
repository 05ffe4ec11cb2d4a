/*
 * Reads and writes VaccFlow rows through MyBatis, addressing one row by a Long id and groups of
 * rows by a VaccFlowExample.
 */
package com.evvibex.payment.common.data.dao;

import com.evvibex.payment.common.data.model.VaccFlow;
import com.evvibex.payment.common.data.model.VaccFlowExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface VaccFlowMapper {
    long countByExample(VaccFlowExample example);

    int deleteByExample(VaccFlowExample example);

    int deleteByPrimaryKey(Long id);

    int insert(VaccFlow record);

    int insertSelective(VaccFlow record);

    List<VaccFlow> selectByExample(VaccFlowExample example);

    VaccFlow selectByPrimaryKey(Long id);

    int updateByExampleSelective(@Param("record") VaccFlow record, @Param("example") VaccFlowExample example);

    int updateByExample(@Param("record") VaccFlow record, @Param("example") VaccFlowExample example);

    /**
     * Takes the key from the record. The int result is the affected row count, so 0 means no row
     * had that id.
     */
    int updateByPrimaryKeySelective(VaccFlow record);

    int updateByPrimaryKey(VaccFlow record);
}
