/*
 * MyBatis mapper for BmFuncInfo rows, addressed by the funcId string or by a BmFuncInfoExample.
 */
package com.evvibex.payment.common.data.dao;

import com.evvibex.payment.common.data.model.BmFuncInfo;
import com.evvibex.payment.common.data.model.BmFuncInfoExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface BmFuncInfoMapper {
    long countByExample(BmFuncInfoExample example);

    int deleteByExample(BmFuncInfoExample example);

    int deleteByPrimaryKey(String funcId);

    int insert(BmFuncInfo record);

    int insertSelective(BmFuncInfo record);

    /**
     * MyBatis leaves the returned list empty rather than null when no row matches the example.
     */
    List<BmFuncInfo> selectByExample(BmFuncInfoExample example);

    BmFuncInfo selectByPrimaryKey(String funcId);

    /**
     * Filters by example, so one call can touch many rows; the returned int says how many.
     */
    int updateByExampleSelective(@Param("record") BmFuncInfo record, @Param("example") BmFuncInfoExample example);

    int updateByExample(@Param("record") BmFuncInfo record, @Param("example") BmFuncInfoExample example);

    int updateByPrimaryKeySelective(BmFuncInfo record);

    int updateByPrimaryKey(BmFuncInfo record);
}
