/*
 * MyBatis mapper for ChnlMchntAccountFlow rows, offering count, delete, insert, select and update
 * either by a ChnlMchntAccountFlowExample or by the Long seqId key. Every method also takes a
 * String bound under the name "mon" beside the record or example, so the mapped statements receive
 * it on every call and a caller must pass it for reads and writes alike. Record and example reach
 * the SQL under the names "record" and "example".
 */
package com.evvibex.payment.common.data.dao.ext;

import com.evvibex.payment.common.data.model.ChnlMchntAccountFlow;
import com.evvibex.payment.common.data.model.ChnlMchntAccountFlowExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ChnlMchntAccountFlowExtMapper {
    long countByExample(@Param("example") ChnlMchntAccountFlowExample example, @Param("mon") String mon);

    int deleteByExample(@Param("example") ChnlMchntAccountFlowExample example, @Param("mon") String mon);

    int deleteByPrimaryKey(@Param("seqId") Long seqId, @Param("mon") String mon);

    int insert(@Param("record") ChnlMchntAccountFlow record, @Param("mon") String mon);

    int insertSelective(@Param("record") ChnlMchntAccountFlow record, @Param("mon") String mon);

    List<ChnlMchntAccountFlow> selectByExample(@Param("example") ChnlMchntAccountFlowExample example, @Param("mon") String mon);

    /**
     * Looks up one row by seqId together with mon; MyBatis gives null when no row matches.
     */
    ChnlMchntAccountFlow selectByPrimaryKey(@Param("seqId") Long seqId, @Param("mon") String mon);

    int updateByExampleSelective(@Param("record") ChnlMchntAccountFlow record, @Param("example") ChnlMchntAccountFlowExample example, @Param("mon") String mon);

    int updateByExample(@Param("record") ChnlMchntAccountFlow record, @Param("example") ChnlMchntAccountFlowExample example, @Param("mon") String mon);

    int updateByPrimaryKeySelective(@Param("record") ChnlMchntAccountFlow record, @Param("mon") String mon);

    int updateByPrimaryKey(@Param("record") ChnlMchntAccountFlow record, @Param("mon") String mon);
}
