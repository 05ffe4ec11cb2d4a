/*
 * Maps SysParam rows, whose primary key is the separate SysParamKey type. Lookups and deletes by
 * key take that key object, while inserts and updates take a full SysParam record through MyBatis.
 */
package com.evvibex.payment.common.data.dao;

import com.evvibex.payment.common.data.model.SysParam;
import com.evvibex.payment.common.data.model.SysParamExample;
import com.evvibex.payment.common.data.model.SysParamKey;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SysParamMapper {
    long countByExample(SysParamExample example);

    int deleteByExample(SysParamExample example);

    /**
     * As the only argument, the key object is handed to the statement whole, and the statement
     * reads its properties by name.
     */
    int deleteByPrimaryKey(SysParamKey key);

    int insert(SysParam record);

    int insertSelective(SysParam record);

    List<SysParam> selectByExample(SysParamExample example);

    SysParam selectByPrimaryKey(SysParamKey key);

    int updateByExampleSelective(@Param("record") SysParam record, @Param("example") SysParamExample example);

    int updateByExample(@Param("record") SysParam record, @Param("example") SysParamExample example);

    int updateByPrimaryKeySelective(SysParam record);

    int updateByPrimaryKey(SysParam record);
}
