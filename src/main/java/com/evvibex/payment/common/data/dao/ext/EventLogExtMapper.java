/*
 * MyBatis mapper for EventLog rows with count, delete, insert, select and update by an
 * EventLogExample or by the Long logId key. Each method also carries a mon string under the name
 * "mon", so every statement, reads included, depends on the value the caller passes.
 */
package com.evvibex.payment.common.data.dao.ext;

import com.evvibex.payment.common.data.model.EventLog;
import com.evvibex.payment.common.data.model.EventLogExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface EventLogExtMapper {
    long countByExample(@Param("example") EventLogExample example, @Param("mon") String mon);

    int deleteByExample(@Param("example") EventLogExample example, @Param("mon") String mon);

    int deleteByPrimaryKey(@Param("logId") Long logId, @Param("mon") String mon);

    int insert(@Param("record") EventLog record, @Param("mon") String mon);

    int insertSelective(@Param("record") EventLog record, @Param("mon") String mon);

    List<EventLog> selectByExample(@Param("example") EventLogExample example, @Param("mon") String mon);

    /**
     * Returns one EventLog for the given logId and mon; MyBatis gives null when no row matches.
     */
    EventLog selectByPrimaryKey(@Param("logId") Long logId, @Param("mon") String mon);

    int updateByExampleSelective(@Param("record") EventLog record, @Param("example") EventLogExample example, @Param("mon") String mon);

    int updateByExample(@Param("record") EventLog record, @Param("example") EventLogExample example, @Param("mon") String mon);

    int updateByPrimaryKeySelective(@Param("record") EventLog record, @Param("mon") String mon);

    int updateByPrimaryKey(@Param("record") EventLog record, @Param("mon") String mon);
}
