/*
 * MyBatis mapper for TxnLog that declares only count and select, both over rows matching a
 * TxnLogExample, with a mon string bound beside the example.
 */
package com.evvibex.payment.common.data.dao.ext;

import com.evvibex.payment.common.data.model.TxnLog;
import com.evvibex.payment.common.data.model.TxnLogExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface TxnLogExtMapper {

    long countByExample(@Param("example") TxnLogExample example, @Param("mon") String mon);


    List<TxnLog> selectByExample(@Param("example") TxnLogExample example, @Param("mon") String mon);

}
