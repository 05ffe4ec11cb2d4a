/*
 * MyBatis mapper for CashPoolInfo rows, addressed by the cashPoolId string or by a
 * CashPoolInfoExample.
 */
package com.evvibex.payment.common.data.dao;

import com.evvibex.payment.common.data.model.CashPoolInfo;
import com.evvibex.payment.common.data.model.CashPoolInfoExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CashPoolInfoMapper {
    long countByExample(CashPoolInfoExample example);

    int deleteByExample(CashPoolInfoExample example);

    int deleteByPrimaryKey(String cashPoolId);

    int insert(CashPoolInfo record);

    int insertSelective(CashPoolInfo record);

    List<CashPoolInfo> selectByExample(CashPoolInfoExample example);

    /**
     * MyBatis returns null when no row matches, and throws TooManyResultsException if the bound
     * statement yields several rows.
     */
    CashPoolInfo selectByPrimaryKey(String cashPoolId);

    int updateByExampleSelective(@Param("record") CashPoolInfo record, @Param("example") CashPoolInfoExample example);

    int updateByExample(@Param("record") CashPoolInfo record, @Param("example") CashPoolInfoExample example);

    int updateByPrimaryKeySelective(CashPoolInfo record);

    int updateByPrimaryKey(CashPoolInfo record);
}
