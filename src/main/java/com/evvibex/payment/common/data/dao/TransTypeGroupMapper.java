/*
 * Reads and writes TransTypeGroup rows through MyBatis, with an Integer id as primary key and a
 * TransTypeGroupExample for criteria-based access.
 */
package com.evvibex.payment.common.data.dao;

import com.evvibex.payment.common.data.model.TransTypeGroup;
import com.evvibex.payment.common.data.model.TransTypeGroupExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface TransTypeGroupMapper {
    long countByExample(TransTypeGroupExample example);

    int deleteByExample(TransTypeGroupExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(TransTypeGroup record);

    int insertSelective(TransTypeGroup record);

    List<TransTypeGroup> selectByExample(TransTypeGroupExample example);

    TransTypeGroup selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") TransTypeGroup record, @Param("example") TransTypeGroupExample example);

    int updateByExample(@Param("record") TransTypeGroup record, @Param("example") TransTypeGroupExample example);

    int updateByPrimaryKeySelective(TransTypeGroup record);

    int updateByPrimaryKey(TransTypeGroup record);
}
