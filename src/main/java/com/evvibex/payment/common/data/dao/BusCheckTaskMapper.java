/*
 * MyBatis mapper for BusCheckTask rows keyed by an Integer id, offering WithBLOBs forms of the
 * example select, the example update and the key update next to the plain ones.
 */
package com.evvibex.payment.common.data.dao;

import com.evvibex.payment.common.data.model.BusCheckTask;
import com.evvibex.payment.common.data.model.BusCheckTaskExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface BusCheckTaskMapper {
    long countByExample(BusCheckTaskExample example);

    int deleteByExample(BusCheckTaskExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(BusCheckTask record);

    int insertSelective(BusCheckTask record);

    List<BusCheckTask> selectByExampleWithBLOBs(BusCheckTaskExample example);

    List<BusCheckTask> selectByExample(BusCheckTaskExample example);

    BusCheckTask selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") BusCheckTask record, @Param("example") BusCheckTaskExample example);

    /**
     * A separate bound statement from updateByExample, though both take the same record and
     * example, so switching a caller between them can change which columns are written.
     */
    int updateByExampleWithBLOBs(@Param("record") BusCheckTask record, @Param("example") BusCheckTaskExample example);

    int updateByExample(@Param("record") BusCheckTask record, @Param("example") BusCheckTaskExample example);

    int updateByPrimaryKeySelective(BusCheckTask record);

    int updateByPrimaryKeyWithBLOBs(BusCheckTask record);

    int updateByPrimaryKey(BusCheckTask record);
}
