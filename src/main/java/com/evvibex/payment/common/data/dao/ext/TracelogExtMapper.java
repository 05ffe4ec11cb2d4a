/*
 * MyBatis mapper for Tracelog rows with the same eleven operations as EventLogExtMapper, keyed by
 * a Long logId. Each call binds its arguments under the names "record", "example", "logId" and
 * "mon", which the mapped statements refer to; mon is required on every call, counts and selects
 * included.
 */
package com.evvibex.payment.common.data.dao.ext;

import com.evvibex.payment.common.data.model.Tracelog;
import com.evvibex.payment.common.data.model.TracelogExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface TracelogExtMapper {
    long countByExample(@Param("example") TracelogExample example, @Param("mon") String mon);

    int deleteByExample(@Param("example") TracelogExample example, @Param("mon") String mon);

    int deleteByPrimaryKey(@Param("logId") Long logId, @Param("mon") String mon);

    int insert(@Param("record") Tracelog record, @Param("mon") String mon);

    int insertSelective(@Param("record") Tracelog record, @Param("mon") String mon);

    /**
     * Returns every Tracelog matching the example for the given mon; MyBatis returns an empty list
     * when none match.
     */
    List<Tracelog> selectByExample(@Param("example") TracelogExample example, @Param("mon") String mon);

    Tracelog selectByPrimaryKey(@Param("logId") Long logId, @Param("mon") String mon);

    int updateByExampleSelective(@Param("record") Tracelog record, @Param("example") TracelogExample example, @Param("mon") String mon);

    int updateByExample(@Param("record") Tracelog record, @Param("example") TracelogExample example, @Param("mon") String mon);

    int updateByPrimaryKeySelective(@Param("record") Tracelog record, @Param("mon") String mon);

    int updateByPrimaryKey(@Param("record") Tracelog record, @Param("mon") String mon);
}
