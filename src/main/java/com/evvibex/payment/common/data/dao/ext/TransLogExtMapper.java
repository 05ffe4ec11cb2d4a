/*
 * MyBatis mapper for TransLog rows: count, delete, insert, select and update either by a
 * TransLogExample or by the String transSeqId key. A mon string travels with every call under the
 * name "mon", so the mapped SQL receives it on reads and writes alike.
 */
package com.evvibex.payment.common.data.dao.ext;

import com.evvibex.payment.common.data.model.TransLog;
import com.evvibex.payment.common.data.model.TransLogExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface TransLogExtMapper {
    long countByExample(@Param("example") TransLogExample example, @Param("mon") String mon);

    int deleteByExample(@Param("example") TransLogExample example, @Param("mon") String mon);

    /**
     * Deletes by transSeqId and mon and returns the rows removed, which MyBatis reports as the
     * statement's update count.
     */
    int deleteByPrimaryKey(@Param("transSeqId") String transSeqId, @Param("mon") String mon);

    int insert(@Param("record") TransLog record, @Param("mon") String mon);

    int insertSelective(@Param("record") TransLog record, @Param("mon") String mon);

    List<TransLog> selectByExample(@Param("example") TransLogExample example, @Param("mon") String mon);

    TransLog selectByPrimaryKey(@Param("transSeqId") String transSeqId, @Param("mon") String mon);

    int updateByExampleSelective(@Param("record") TransLog record, @Param("example") TransLogExample example, @Param("mon") String mon);

    int updateByExample(@Param("record") TransLog record, @Param("example") TransLogExample example, @Param("mon") String mon);

    int updateByPrimaryKeySelective(@Param("record") TransLog record, @Param("mon") String mon);

    int updateByPrimaryKey(@Param("record") TransLog record, @Param("mon") String mon);
}
