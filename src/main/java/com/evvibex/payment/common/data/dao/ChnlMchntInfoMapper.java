/*
 * MyBatis mapper for ChnlMchntInfo rows keyed by a ChnlMchntInfoKey object, with example-based
 * calls for counting, listing, deleting and updating many rows.
 */
package com.evvibex.payment.common.data.dao;

import com.evvibex.payment.common.data.model.ChnlMchntInfo;
import com.evvibex.payment.common.data.model.ChnlMchntInfoExample;
import com.evvibex.payment.common.data.model.ChnlMchntInfoKey;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ChnlMchntInfoMapper {
    long countByExample(ChnlMchntInfoExample example);

    int deleteByExample(ChnlMchntInfoExample example);

    int deleteByPrimaryKey(ChnlMchntInfoKey key);

    int insert(ChnlMchntInfo record);

    int insertSelective(ChnlMchntInfo record);

    List<ChnlMchntInfo> selectByExample(ChnlMchntInfoExample example);

    /**
     * Returns null when no row has the key; MyBatis throws if the bound statement returns more
     * than one row.
     */
    ChnlMchntInfo selectByPrimaryKey(ChnlMchntInfoKey key);

    int updateByExampleSelective(@Param("record") ChnlMchntInfo record, @Param("example") ChnlMchntInfoExample example);

    int updateByExample(@Param("record") ChnlMchntInfo record, @Param("example") ChnlMchntInfoExample example);

    /**
     * No key argument is passed, so the record itself must carry the key values.
     */
    int updateByPrimaryKeySelective(ChnlMchntInfo record);

    int updateByPrimaryKey(ChnlMchntInfo record);
}
