/*
 * Reads and writes TracelogMapper's Tracelog rows through MyBatis, with a Long id as primary key
 * and a TracelogExample for matching groups of rows.
 */
package com.evvibex.payment.common.data.dao;

import com.evvibex.payment.common.data.model.Tracelog;
import com.evvibex.payment.common.data.model.TracelogExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface TracelogMapper {
    long countByExample(TracelogExample example);

    int deleteByExample(TracelogExample example);

    int deleteByPrimaryKey(Long id);

    int insert(Tracelog record);

    int insertSelective(Tracelog record);

    /**
     * Yields an empty list, not null, when nothing matches; MyBatis builds one Tracelog for each
     * returned row.
     */
    List<Tracelog> selectByExample(TracelogExample example);

    Tracelog selectByPrimaryKey(Long id);

    int updateByExampleSelective(@Param("record") Tracelog record, @Param("example") TracelogExample example);

    int updateByExample(@Param("record") Tracelog record, @Param("example") TracelogExample example);

    int updateByPrimaryKeySelective(Tracelog record);

    int updateByPrimaryKey(Tracelog record);
}
