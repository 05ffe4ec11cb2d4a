/*
 * MyBatis mapper for ChnlMchntInfoSub rows keyed by a ChnlMchntInfoSubKey object, kept apart from
 * the ChnlMchntInfo mapper though its calls mirror that mapper's one for one.
 */
package com.evvibex.payment.common.data.dao;

import com.evvibex.payment.common.data.model.ChnlMchntInfoSub;
import com.evvibex.payment.common.data.model.ChnlMchntInfoSubExample;
import com.evvibex.payment.common.data.model.ChnlMchntInfoSubKey;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ChnlMchntInfoSubMapper {
    long countByExample(ChnlMchntInfoSubExample example);

    int deleteByExample(ChnlMchntInfoSubExample example);

    int deleteByPrimaryKey(ChnlMchntInfoSubKey key);

    int insert(ChnlMchntInfoSub record);

    /**
     * Bound to its own statement, apart from insert; both return the number of rows inserted.
     */
    int insertSelective(ChnlMchntInfoSub record);

    List<ChnlMchntInfoSub> selectByExample(ChnlMchntInfoSubExample example);

    ChnlMchntInfoSub selectByPrimaryKey(ChnlMchntInfoSubKey key);

    int updateByExampleSelective(@Param("record") ChnlMchntInfoSub record, @Param("example") ChnlMchntInfoSubExample example);

    int updateByExample(@Param("record") ChnlMchntInfoSub record, @Param("example") ChnlMchntInfoSubExample example);

    int updateByPrimaryKeySelective(ChnlMchntInfoSub record);

    int updateByPrimaryKey(ChnlMchntInfoSub record);
}
