/*
 * MyBatis mapper for BatchJobInfo rows, looked up either by a BatchJobInfoKey object or by
 * criteria held in a BatchJobInfoExample.
 */
package com.evvibex.payment.common.data.dao;

import com.evvibex.payment.common.data.model.BatchJobInfo;
import com.evvibex.payment.common.data.model.BatchJobInfoExample;
import com.evvibex.payment.common.data.model.BatchJobInfoKey;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface BatchJobInfoMapper {
    long countByExample(BatchJobInfoExample example);

    int deleteByExample(BatchJobInfoExample example);

    int deleteByPrimaryKey(BatchJobInfoKey key);

    int insert(BatchJobInfo record);

    int insertSelective(BatchJobInfo record);

    List<BatchJobInfo> selectByExample(BatchJobInfoExample example);

    /**
     * Takes the key object rather than a single value. MyBatis returns null when no row matches,
     * and throws if the statement yields more than one row.
     */
    BatchJobInfo selectByPrimaryKey(BatchJobInfoKey key);

    int updateByExampleSelective(@Param("record") BatchJobInfo record, @Param("example") BatchJobInfoExample example);

    int updateByExample(@Param("record") BatchJobInfo record, @Param("example") BatchJobInfoExample example);

    int updateByPrimaryKeySelective(BatchJobInfo record);

    int updateByPrimaryKey(BatchJobInfo record);
}
