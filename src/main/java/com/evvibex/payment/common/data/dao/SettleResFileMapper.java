/*
 * Reads and writes SettleResFile rows through MyBatis, addressing one row by its Integer id and
 * groups of rows by a SettleResFileExample.
 */
package com.evvibex.payment.common.data.dao;

import com.evvibex.payment.common.data.model.SettleResFile;
import com.evvibex.payment.common.data.model.SettleResFileExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SettleResFileMapper {
    long countByExample(SettleResFileExample example);

    int deleteByExample(SettleResFileExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(SettleResFile record);

    int insertSelective(SettleResFile record);

    List<SettleResFile> selectByExample(SettleResFileExample example);

    SettleResFile selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") SettleResFile record, @Param("example") SettleResFileExample example);

    int updateByExample(@Param("record") SettleResFile record, @Param("example") SettleResFileExample example);

    int updateByPrimaryKeySelective(SettleResFile record);

    int updateByPrimaryKey(SettleResFile record);
}
