/*
 * Maps VaccInfo rows, whose primary key is the separate VaccInfoKey type, through MyBatis. The
 * interface has no body, and each call runs the mapped statement named after its method.
 */
package com.evvibex.payment.common.data.dao;

import com.evvibex.payment.common.data.model.VaccInfo;
import com.evvibex.payment.common.data.model.VaccInfoExample;
import com.evvibex.payment.common.data.model.VaccInfoKey;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface VaccInfoMapper {
    long countByExample(VaccInfoExample example);

    int deleteByExample(VaccInfoExample example);

    int deleteByPrimaryKey(VaccInfoKey key);

    int insert(VaccInfo record);

    int insertSelective(VaccInfo record);

    List<VaccInfo> selectByExample(VaccInfoExample example);

    /**
     * Returns null when the key matches no row; several matching rows make MyBatis throw.
     */
    VaccInfo selectByPrimaryKey(VaccInfoKey key);

    int updateByExampleSelective(@Param("record") VaccInfo record, @Param("example") VaccInfoExample example);

    int updateByExample(@Param("record") VaccInfo record, @Param("example") VaccInfoExample example);

    int updateByPrimaryKeySelective(VaccInfo record);

    int updateByPrimaryKey(VaccInfo record);
}
