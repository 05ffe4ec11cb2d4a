/*
 * MyBatis-bound count, delete, insert, select and update calls for BatchStepInfo, keyed by a
 * BatchStepInfoKey object or filtered by a BatchStepInfoExample.
 */
package com.evvibex.payment.common.data.dao;

import com.evvibex.payment.common.data.model.BatchStepInfo;
import com.evvibex.payment.common.data.model.BatchStepInfoExample;
import com.evvibex.payment.common.data.model.BatchStepInfoKey;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface BatchStepInfoMapper {
    long countByExample(BatchStepInfoExample example);

    int deleteByExample(BatchStepInfoExample example);

    int deleteByPrimaryKey(BatchStepInfoKey key);

    int insert(BatchStepInfo record);

    int insertSelective(BatchStepInfo record);

    List<BatchStepInfo> selectByExample(BatchStepInfoExample example);

    BatchStepInfo selectByPrimaryKey(BatchStepInfoKey key);

    int updateByExampleSelective(@Param("record") BatchStepInfo record, @Param("example") BatchStepInfoExample example);

    int updateByExample(@Param("record") BatchStepInfo record, @Param("example") BatchStepInfoExample example);

    int updateByPrimaryKeySelective(BatchStepInfo record);

    int updateByPrimaryKey(BatchStepInfo record);
}
