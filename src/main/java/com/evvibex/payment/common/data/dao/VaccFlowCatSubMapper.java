/*
 * Maps VaccFlowCatSub rows through MyBatis, keyed by the separate VaccFlowCatSubKey type, with a
 * VaccFlowCatSubExample for criteria-based counts, lists, updates and deletes.
 */
package com.evvibex.payment.common.data.dao;

import com.evvibex.payment.common.data.model.VaccFlowCatSub;
import com.evvibex.payment.common.data.model.VaccFlowCatSubExample;
import com.evvibex.payment.common.data.model.VaccFlowCatSubKey;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface VaccFlowCatSubMapper {
    long countByExample(VaccFlowCatSubExample example);

    /**
     * Returns the number of rows removed, so 0 means the example matched nothing.
     */
    int deleteByExample(VaccFlowCatSubExample example);

    int deleteByPrimaryKey(VaccFlowCatSubKey key);

    int insert(VaccFlowCatSub record);

    int insertSelective(VaccFlowCatSub record);

    List<VaccFlowCatSub> selectByExample(VaccFlowCatSubExample example);

    /**
     * Returns null when nothing matches the key; a key that matches several rows makes MyBatis
     * throw.
     */
    VaccFlowCatSub selectByPrimaryKey(VaccFlowCatSubKey key);

    int updateByExampleSelective(@Param("record") VaccFlowCatSub record, @Param("example") VaccFlowCatSubExample example);

    int updateByExample(@Param("record") VaccFlowCatSub record, @Param("example") VaccFlowCatSubExample example);

    int updateByPrimaryKeySelective(VaccFlowCatSub record);

    int updateByPrimaryKey(VaccFlowCatSub record);
}
