/*
 * Reads and writes WithdrawLog rows through MyBatis, keyed by a String order number, with a
 * WithdrawLogExample for counts, lists, updates and deletes by criteria.
 */
package com.evvibex.payment.common.data.dao;

import com.evvibex.payment.common.data.model.WithdrawLog;
import com.evvibex.payment.common.data.model.WithdrawLogExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface WithdrawLogMapper {
    long countByExample(WithdrawLogExample example);

    int deleteByExample(WithdrawLogExample example);

    int deleteByPrimaryKey(String orderNo);

    int insert(WithdrawLog record);

    int insertSelective(WithdrawLog record);

    /**
     * Yields an empty list rather than null when no row matches, and one WithdrawLog for each row
     * otherwise.
     */
    List<WithdrawLog> selectByExample(WithdrawLogExample example);

    WithdrawLog selectByPrimaryKey(String orderNo);

    int updateByExampleSelective(@Param("record") WithdrawLog record, @Param("example") WithdrawLogExample example);

    int updateByExample(@Param("record") WithdrawLog record, @Param("example") WithdrawLogExample example);

    int updateByPrimaryKeySelective(WithdrawLog record);

    int updateByPrimaryKey(WithdrawLog record);
}
