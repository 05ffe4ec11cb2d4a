/*
 * Maps BatchTaskExecLog rows through MyBatis: single-row calls take the execId string, while bulk
 * calls take a BatchTaskExecLogExample.
 */
package com.evvibex.payment.common.data.dao;

import com.evvibex.payment.common.data.model.BatchTaskExecLog;
import com.evvibex.payment.common.data.model.BatchTaskExecLogExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface BatchTaskExecLogMapper {
    /**
     * Returns a long count. The write methods below return an int that MyBatis fills with the
     * number of rows the statement affected, so zero means nothing matched.
     */
    long countByExample(BatchTaskExecLogExample example);

    int deleteByExample(BatchTaskExecLogExample example);

    int deleteByPrimaryKey(String execId);

    int insert(BatchTaskExecLog record);

    int insertSelective(BatchTaskExecLog record);

    List<BatchTaskExecLog> selectByExample(BatchTaskExecLogExample example);

    BatchTaskExecLog selectByPrimaryKey(String execId);

    int updateByExampleSelective(@Param("record") BatchTaskExecLog record, @Param("example") BatchTaskExecLogExample example);

    int updateByExample(@Param("record") BatchTaskExecLog record, @Param("example") BatchTaskExecLogExample example);

    int updateByPrimaryKeySelective(BatchTaskExecLog record);

    int updateByPrimaryKey(BatchTaskExecLog record);
}
