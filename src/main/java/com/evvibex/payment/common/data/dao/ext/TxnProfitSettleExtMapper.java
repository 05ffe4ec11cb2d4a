/*
 * MyBatis mapper returning TxnProfitSettle summaries between a startDate and an endDate, both
 * passed as strings.
 */
package com.evvibex.payment.common.data.dao.ext;

import com.evvibex.payment.common.data.model.TxnProfitSettle;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface TxnProfitSettleExtMapper {

    List<TxnProfitSettle> summaryProfitByDate(@Param("startDate") String startDate, @Param("endDate") String endDate);

}
