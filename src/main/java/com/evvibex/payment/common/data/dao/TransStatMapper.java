/*
 * Reads and writes TransStat rows through MyBatis, addressing one row by an Integer id and groups
 * of rows by a TransStatExample.
 */
package com.evvibex.payment.common.data.dao;

import com.evvibex.payment.common.data.model.TransStat;
import com.evvibex.payment.common.data.model.TransStatExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface TransStatMapper {
    long countByExample(TransStatExample example);

    int deleteByExample(TransStatExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(TransStat record);

    int insertSelective(TransStat record);

    List<TransStat> selectByExample(TransStatExample example);

    /**
     * Returns null when no row has this id; MyBatis throws rather than pick one if the query
     * returns several rows.
     */
    TransStat selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") TransStat record, @Param("example") TransStatExample example);

    int updateByExample(@Param("record") TransStat record, @Param("example") TransStatExample example);

    int updateByPrimaryKeySelective(TransStat record);

    int updateByPrimaryKey(TransStat record);
}
