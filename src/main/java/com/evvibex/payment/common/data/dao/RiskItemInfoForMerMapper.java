package com.evvibex.payment.common.data.dao;

import com.evvibex.payment.common.data.model.RiskItemInfoForMer;
import com.evvibex.payment.common.data.model.RiskItemInfoForMerExample;

import java.util.List;

/**
 * Read access to risk_item_info_for_mer through count and select by example.
 */
public interface RiskItemInfoForMerMapper {
    /**
     * Returns only the number of matching rows, for a presence test without loading them.
     */
    long countByExample(RiskItemInfoForMerExample example);

    List<RiskItemInfoForMer> selectByExample(RiskItemInfoForMerExample example);
}
