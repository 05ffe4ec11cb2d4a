/*
 * MyBatis mapper for ChnlInfo rows, addressed by the chnlId string or by a ChnlInfoExample.
 */
package com.evvibex.payment.common.data.dao;

import com.evvibex.payment.common.data.model.ChnlInfo;
import com.evvibex.payment.common.data.model.ChnlInfoExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ChnlInfoMapper {
    long countByExample(ChnlInfoExample example);

    int deleteByExample(ChnlInfoExample example);

    int deleteByPrimaryKey(String chnlId);

    int insert(ChnlInfo record);

    int insertSelective(ChnlInfo record);

    /**
     * The list comes back empty, not null, when nothing matches the example.
     */
    List<ChnlInfo> selectByExample(ChnlInfoExample example);

    ChnlInfo selectByPrimaryKey(String chnlId);

    int updateByExampleSelective(@Param("record") ChnlInfo record, @Param("example") ChnlInfoExample example);

    int updateByExample(@Param("record") ChnlInfo record, @Param("example") ChnlInfoExample example);

    int updateByPrimaryKeySelective(ChnlInfo record);

    /**
     * Picks the row through the record's own key value, since it takes no separate chnlId.
     */
    int updateByPrimaryKey(ChnlInfo record);
}
