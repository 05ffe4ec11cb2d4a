/*
 * MyBatis mapper for ChnlMchntAccountFlow rows, the only mapper here keyed by a Long id, with
 * example-based filtering for bulk reads and writes.
 */
package com.evvibex.payment.common.data.dao;

import com.evvibex.payment.common.data.model.ChnlMchntAccountFlow;
import com.evvibex.payment.common.data.model.ChnlMchntAccountFlowExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ChnlMchntAccountFlowMapper {
    long countByExample(ChnlMchntAccountFlowExample example);

    int deleteByExample(ChnlMchntAccountFlowExample example);

    /**
     * The Long id is the sole key; the returned int is 0 if no row has it.
     */
    int deleteByPrimaryKey(Long id);

    int insert(ChnlMchntAccountFlow record);

    int insertSelective(ChnlMchntAccountFlow record);

    List<ChnlMchntAccountFlow> selectByExample(ChnlMchntAccountFlowExample example);

    ChnlMchntAccountFlow selectByPrimaryKey(Long id);

    int updateByExampleSelective(@Param("record") ChnlMchntAccountFlow record, @Param("example") ChnlMchntAccountFlowExample example);

    int updateByExample(@Param("record") ChnlMchntAccountFlow record, @Param("example") ChnlMchntAccountFlowExample example);

    int updateByPrimaryKeySelective(ChnlMchntAccountFlow record);

    int updateByPrimaryKey(ChnlMchntAccountFlow record);
}
