/*
 * MyBatis mapper for BmUserInfo rows, addressed by the userId string or by criteria in a
 * BmUserInfoExample.
 */
package com.evvibex.payment.common.data.dao;

import com.evvibex.payment.common.data.model.BmUserInfo;
import com.evvibex.payment.common.data.model.BmUserInfoExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface BmUserInfoMapper {
    long countByExample(BmUserInfoExample example);

    /**
     * Can remove many rows in one call; the returned int is how many were deleted.
     */
    int deleteByExample(BmUserInfoExample example);

    int deleteByPrimaryKey(String userId);

    int insert(BmUserInfo record);

    int insertSelective(BmUserInfo record);

    List<BmUserInfo> selectByExample(BmUserInfoExample example);

    BmUserInfo selectByPrimaryKey(String userId);

    int updateByExampleSelective(@Param("record") BmUserInfo record, @Param("example") BmUserInfoExample example);

    int updateByExample(@Param("record") BmUserInfo record, @Param("example") BmUserInfoExample example);

    /**
     * Takes the userId from the record, as no separate key argument is passed.
     */
    int updateByPrimaryKeySelective(BmUserInfo record);

    int updateByPrimaryKey(BmUserInfo record);
}
