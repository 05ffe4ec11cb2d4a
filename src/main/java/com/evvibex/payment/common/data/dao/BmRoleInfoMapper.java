/*
 * MyBatis mapper for BmRoleInfo rows: single-row calls use the Integer roleId, and bulk calls use
 * a BmRoleInfoExample.
 */
package com.evvibex.payment.common.data.dao;

import com.evvibex.payment.common.data.model.BmRoleInfo;
import com.evvibex.payment.common.data.model.BmRoleInfoExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface BmRoleInfoMapper {
    long countByExample(BmRoleInfoExample example);

    int deleteByExample(BmRoleInfoExample example);

    int deleteByPrimaryKey(Integer roleId);

    int insert(BmRoleInfo record);

    int insertSelective(BmRoleInfo record);

    List<BmRoleInfo> selectByExample(BmRoleInfoExample example);

    /**
     * Yields null when no role has this roleId, so callers must check the result before use.
     */
    BmRoleInfo selectByPrimaryKey(Integer roleId);

    int updateByExampleSelective(@Param("record") BmRoleInfo record, @Param("example") BmRoleInfoExample example);

    int updateByExample(@Param("record") BmRoleInfo record, @Param("example") BmRoleInfoExample example);

    int updateByPrimaryKeySelective(BmRoleInfo record);

    int updateByPrimaryKey(BmRoleInfo record);
}
