/*
 * MyBatis mapper for ChnlMchntMappingInfo rows, addressed by a ChnlMchntMappingInfoKey object or
 * by criteria built in a ChnlMchntMappingInfoExample.
 */
package com.evvibex.payment.common.data.dao;

import com.evvibex.payment.common.data.model.ChnlMchntMappingInfo;
import com.evvibex.payment.common.data.model.ChnlMchntMappingInfoExample;
import com.evvibex.payment.common.data.model.ChnlMchntMappingInfoKey;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ChnlMchntMappingInfoMapper {
    /**
     * Counts the rows matching the example as a long, so callers can test for existence without
     * loading records.
     */
    long countByExample(ChnlMchntMappingInfoExample example);

    int deleteByExample(ChnlMchntMappingInfoExample example);

    int deleteByPrimaryKey(ChnlMchntMappingInfoKey key);

    int insert(ChnlMchntMappingInfo record);

    int insertSelective(ChnlMchntMappingInfo record);

    List<ChnlMchntMappingInfo> selectByExample(ChnlMchntMappingInfoExample example);

    /**
     * Yields null when no row carries the key, so a caller looking up a mapping must handle that
     * case.
     */
    ChnlMchntMappingInfo selectByPrimaryKey(ChnlMchntMappingInfoKey key);

    int updateByExampleSelective(@Param("record") ChnlMchntMappingInfo record, @Param("example") ChnlMchntMappingInfoExample example);

    int updateByExample(@Param("record") ChnlMchntMappingInfo record, @Param("example") ChnlMchntMappingInfoExample example);

    int updateByPrimaryKeySelective(ChnlMchntMappingInfo record);

    int updateByPrimaryKey(ChnlMchntMappingInfo record);
}
