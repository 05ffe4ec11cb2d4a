/*
 * MyBatis mapper for ChnlMchntSettlePolicy rows keyed by a ChnlMchntSettlePolicyKey object, with
 * example-based calls for counting, selecting, deleting and bulk updating.
 */
package com.evvibex.payment.common.data.dao;

import com.evvibex.payment.common.data.model.ChnlMchntSettlePolicy;
import com.evvibex.payment.common.data.model.ChnlMchntSettlePolicyExample;
import com.evvibex.payment.common.data.model.ChnlMchntSettlePolicyKey;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ChnlMchntSettlePolicyMapper {
    /**
     * Returns a long, unlike the int row counts of the write methods below.
     */
    long countByExample(ChnlMchntSettlePolicyExample example);

    int deleteByExample(ChnlMchntSettlePolicyExample example);

    int deleteByPrimaryKey(ChnlMchntSettlePolicyKey key);

    int insert(ChnlMchntSettlePolicy record);

    int insertSelective(ChnlMchntSettlePolicy record);

    List<ChnlMchntSettlePolicy> selectByExample(ChnlMchntSettlePolicyExample example);

    ChnlMchntSettlePolicy selectByPrimaryKey(ChnlMchntSettlePolicyKey key);

    int updateByExampleSelective(@Param("record") ChnlMchntSettlePolicy record, @Param("example") ChnlMchntSettlePolicyExample example);

    int updateByExample(@Param("record") ChnlMchntSettlePolicy record, @Param("example") ChnlMchntSettlePolicyExample example);

    int updateByPrimaryKeySelective(ChnlMchntSettlePolicy record);

    int updateByPrimaryKey(ChnlMchntSettlePolicy record);
}
