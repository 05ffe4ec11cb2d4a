/*
 * MyBatis mapper for WithdrawLog rows with count, delete, insert, select and update by a
 * WithdrawLogExample or by a String key. The key parameter is named orderSeqId, the same name
 * OrderExtMapper uses, and every method binds a mon string beside the record or example.
 */
package com.evvibex.payment.common.data.dao.ext;

import com.evvibex.payment.common.data.model.WithdrawLog;
import com.evvibex.payment.common.data.model.WithdrawLogExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface WithdrawLogExtMapper {
    long countByExample(@Param("example") WithdrawLogExample example, @Param("mon") String mon);

    int deleteByExample(@Param("example") WithdrawLogExample example, @Param("mon") String mon);

    int deleteByPrimaryKey(@Param("orderSeqId") String orderSeqId, @Param("mon") String mon);

    int insert(@Param("record") WithdrawLog record, @Param("mon") String mon);

    int insertSelective(@Param("record") WithdrawLog record, @Param("mon") String mon);

    List<WithdrawLog> selectByExample(@Param("example") WithdrawLogExample example, @Param("mon") String mon);

    /**
     * Returns the single WithdrawLog for orderSeqId and mon, or null from MyBatis when none
     * matches.
     */
    WithdrawLog selectByPrimaryKey(@Param("orderSeqId") String orderSeqId, @Param("mon") String mon);

    int updateByExampleSelective(@Param("record") WithdrawLog record, @Param("example") WithdrawLogExample example, @Param("mon") String mon);

    int updateByExample(@Param("record") WithdrawLog record, @Param("example") WithdrawLogExample example, @Param("mon") String mon);

    int updateByPrimaryKeySelective(@Param("record") WithdrawLog record, @Param("mon") String mon);

    int updateByPrimaryKey(@Param("record") WithdrawLog record, @Param("mon") String mon);
}
