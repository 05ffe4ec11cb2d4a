/*
 * MyBatis mapper for ChnlMchntAccountInfo rows, addressed either by a ChnlMchntAccountInfoKey
 * object holding the primary key or by criteria in a ChnlMchntAccountInfoExample.
 */
package com.evvibex.payment.common.data.dao;

import com.evvibex.payment.common.data.model.ChnlMchntAccountInfo;
import com.evvibex.payment.common.data.model.ChnlMchntAccountInfoExample;
import com.evvibex.payment.common.data.model.ChnlMchntAccountInfoKey;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ChnlMchntAccountInfoMapper {
    long countByExample(ChnlMchntAccountInfoExample example);

    int deleteByExample(ChnlMchntAccountInfoExample example);

    /**
     * Returns the number of rows removed, or 0 when no row carries this key.
     */
    int deleteByPrimaryKey(ChnlMchntAccountInfoKey key);

    int insert(ChnlMchntAccountInfo record);

    int insertSelective(ChnlMchntAccountInfo record);

    List<ChnlMchntAccountInfo> selectByExample(ChnlMchntAccountInfoExample example);

    ChnlMchntAccountInfo selectByPrimaryKey(ChnlMchntAccountInfoKey key);

    /**
     * The record gives the new values and the example picks the rows, so one call may update many
     * rows; the result counts them.
     */
    int updateByExampleSelective(@Param("record") ChnlMchntAccountInfo record, @Param("example") ChnlMchntAccountInfoExample example);

    int updateByExample(@Param("record") ChnlMchntAccountInfo record, @Param("example") ChnlMchntAccountInfoExample example);

    int updateByPrimaryKeySelective(ChnlMchntAccountInfo record);

    int updateByPrimaryKey(ChnlMchntAccountInfo record);
}
