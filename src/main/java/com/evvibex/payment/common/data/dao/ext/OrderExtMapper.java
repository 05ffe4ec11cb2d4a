/*
 * MyBatis mapper for Order rows, with count, delete, insert, select and update by an OrderExample
 * or by the orderSeqId key. Unlike the Long keys of the log mappers, orderSeqId here is a String.
 * Every method also binds a mon string under that name beside the record or example.
 */
package com.evvibex.payment.common.data.dao.ext;

import com.evvibex.payment.common.data.model.Order;
import com.evvibex.payment.common.data.model.OrderExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface OrderExtMapper {
    long countByExample(@Param("example") OrderExample example, @Param("mon") String mon);

    int deleteByExample(@Param("example") OrderExample example, @Param("mon") String mon);

    int deleteByPrimaryKey(@Param("orderSeqId") String orderSeqId, @Param("mon") String mon);

    int insert(@Param("record") Order record, @Param("mon") String mon);

    int insertSelective(@Param("record") Order record, @Param("mon") String mon);

    List<Order> selectByExample(@Param("example") OrderExample example, @Param("mon") String mon);

    /**
     * Finds one Order by orderSeqId and mon; MyBatis yields null when nothing matches.
     */
    Order selectByPrimaryKey(@Param("orderSeqId") String orderSeqId, @Param("mon") String mon);

    int updateByExampleSelective(@Param("record") Order record, @Param("example") OrderExample example, @Param("mon") String mon);

    int updateByExample(@Param("record") Order record, @Param("example") OrderExample example, @Param("mon") String mon);

    int updateByPrimaryKeySelective(@Param("record") Order record, @Param("mon") String mon);

    int updateByPrimaryKey(@Param("record") Order record, @Param("mon") String mon);
}
