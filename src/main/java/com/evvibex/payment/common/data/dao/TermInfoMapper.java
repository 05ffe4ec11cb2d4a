/*
 * Reads and writes TermInfo rows through MyBatis, addressing single rows by an Integer id and sets
 * of rows by a TermInfoExample.
 */
package com.evvibex.payment.common.data.dao;

import com.evvibex.payment.common.data.model.TermInfo;
import com.evvibex.payment.common.data.model.TermInfoExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface TermInfoMapper {
    long countByExample(TermInfoExample example);

    int deleteByExample(TermInfoExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(TermInfo record);

    /**
     * insert and insertSelective take the same record but run separate statements, so the columns
     * each one writes are set by its own SQL, not here.
     */
    int insertSelective(TermInfo record);

    List<TermInfo> selectByExample(TermInfoExample example);

    TermInfo selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") TermInfo record, @Param("example") TermInfoExample example);

    int updateByExample(@Param("record") TermInfo record, @Param("example") TermInfoExample example);

    int updateByPrimaryKeySelective(TermInfo record);

    int updateByPrimaryKey(TermInfo record);
}
