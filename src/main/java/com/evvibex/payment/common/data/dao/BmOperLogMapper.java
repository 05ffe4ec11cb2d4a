/*
 * MyBatis mapper for BmOperLog rows keyed by an Integer id, with WithBLOBs forms of the example
 * select, the example update and the key update beside the plain ones.
 */
package com.evvibex.payment.common.data.dao;

import com.evvibex.payment.common.data.model.BmOperLog;
import com.evvibex.payment.common.data.model.BmOperLogExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface BmOperLogMapper {
    long countByExample(BmOperLogExample example);

    int deleteByExample(BmOperLogExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(BmOperLog record);

    int insertSelective(BmOperLog record);

    /**
     * Bound to its own statement, separate from selectByExample, so the two may return different
     * columns for the same example. Both return an empty list when nothing matches.
     */
    List<BmOperLog> selectByExampleWithBLOBs(BmOperLogExample example);

    List<BmOperLog> selectByExample(BmOperLogExample example);

    BmOperLog selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") BmOperLog record, @Param("example") BmOperLogExample example);

    int updateByExampleWithBLOBs(@Param("record") BmOperLog record, @Param("example") BmOperLogExample example);

    int updateByExample(@Param("record") BmOperLog record, @Param("example") BmOperLogExample example);

    int updateByPrimaryKeySelective(BmOperLog record);

    int updateByPrimaryKeyWithBLOBs(BmOperLog record);

    int updateByPrimaryKey(BmOperLog record);
}
