/*
 * Reads and writes TransLog rows through MyBatis, keyed by a String order number, with a
 * TransLogExample for queries and bulk changes by criteria.
 */
package com.evvibex.payment.common.data.dao;

import com.evvibex.payment.common.data.model.TransLog;
import com.evvibex.payment.common.data.model.TransLogExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface TransLogMapper {
    long countByExample(TransLogExample example);

    int deleteByExample(TransLogExample example);

    int deleteByPrimaryKey(String orderNo);

    int insert(TransLog record);

    int insertSelective(TransLog record);

    List<TransLog> selectByExample(TransLogExample example);

    TransLog selectByPrimaryKey(String orderNo);

    int updateByExampleSelective(@Param("record") TransLog record, @Param("example") TransLogExample example);

    int updateByExample(@Param("record") TransLog record, @Param("example") TransLogExample example);

    int updateByPrimaryKeySelective(TransLog record);

    int updateByPrimaryKey(TransLog record);
}
