/*
 * Maps VirtualTermInfo rows through MyBatis, keyed by the separate VirtualTermInfoKey type.
 * Lookups and deletes by key take that object, whose properties the statement reads by name, while
 * inserts and updates take a full record.
 */
package com.evvibex.payment.common.data.dao;

import com.evvibex.payment.common.data.model.VirtualTermInfo;
import com.evvibex.payment.common.data.model.VirtualTermInfoExample;
import com.evvibex.payment.common.data.model.VirtualTermInfoKey;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface VirtualTermInfoMapper {
    long countByExample(VirtualTermInfoExample example);

    int deleteByExample(VirtualTermInfoExample example);

    int deleteByPrimaryKey(VirtualTermInfoKey key);

    int insert(VirtualTermInfo record);

    int insertSelective(VirtualTermInfo record);

    List<VirtualTermInfo> selectByExample(VirtualTermInfoExample example);

    VirtualTermInfo selectByPrimaryKey(VirtualTermInfoKey key);

    int updateByExampleSelective(@Param("record") VirtualTermInfo record, @Param("example") VirtualTermInfoExample example);

    int updateByExample(@Param("record") VirtualTermInfo record, @Param("example") VirtualTermInfoExample example);

    int updateByPrimaryKeySelective(VirtualTermInfo record);

    int updateByPrimaryKey(VirtualTermInfo record);
}
