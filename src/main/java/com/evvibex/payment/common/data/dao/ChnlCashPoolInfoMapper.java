/*
 * MyBatis mapper for ChnlCashPoolInfo rows whose primary key is a ChnlCashPoolInfoKey object
 * rather than a single column value, plus example-based calls for filtering many rows.
 */
package com.evvibex.payment.common.data.dao;

import com.evvibex.payment.common.data.model.ChnlCashPoolInfo;
import com.evvibex.payment.common.data.model.ChnlCashPoolInfoExample;
import com.evvibex.payment.common.data.model.ChnlCashPoolInfoKey;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ChnlCashPoolInfoMapper {
    long countByExample(ChnlCashPoolInfoExample example);

    int deleteByExample(ChnlCashPoolInfoExample example);

    int deleteByPrimaryKey(ChnlCashPoolInfoKey key);

    int insert(ChnlCashPoolInfo record);

    int insertSelective(ChnlCashPoolInfo record);

    List<ChnlCashPoolInfo> selectByExample(ChnlCashPoolInfoExample example);

    /**
     * Takes the whole key object; MyBatis returns null when no row matches.
     */
    ChnlCashPoolInfo selectByPrimaryKey(ChnlCashPoolInfoKey key);

    int updateByExampleSelective(@Param("record") ChnlCashPoolInfo record, @Param("example") ChnlCashPoolInfoExample example);

    /**
     * Writes the record into every row the example matches and returns how many changed.
     */
    int updateByExample(@Param("record") ChnlCashPoolInfo record, @Param("example") ChnlCashPoolInfoExample example);

    int updateByPrimaryKeySelective(ChnlCashPoolInfo record);

    int updateByPrimaryKey(ChnlCashPoolInfo record);
}
