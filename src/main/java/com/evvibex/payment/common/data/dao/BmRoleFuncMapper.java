/*
 * MyBatis mapper for BmRoleFunc rows, keyed by an Integer id and otherwise filtered with a
 * BmRoleFuncExample.
 */
package com.evvibex.payment.common.data.dao;

import com.evvibex.payment.common.data.model.BmRoleFunc;
import com.evvibex.payment.common.data.model.BmRoleFuncExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface BmRoleFuncMapper {
    long countByExample(BmRoleFuncExample example);

    int deleteByExample(BmRoleFuncExample example);

    /**
     * Returns 0 rather than failing when no row has this id, since the result is the count of rows
     * deleted.
     */
    int deleteByPrimaryKey(Integer id);

    int insert(BmRoleFunc record);

    int insertSelective(BmRoleFunc record);

    List<BmRoleFunc> selectByExample(BmRoleFuncExample example);

    BmRoleFunc selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") BmRoleFunc record, @Param("example") BmRoleFuncExample example);

    int updateByExample(@Param("record") BmRoleFunc record, @Param("example") BmRoleFuncExample example);

    int updateByPrimaryKeySelective(BmRoleFunc record);

    /**
     * Takes no separate id argument, so the row to update is picked by the key value carried in
     * the record.
     */
    int updateByPrimaryKey(BmRoleFunc record);
}
