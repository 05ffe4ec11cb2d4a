package com.evvibex.payment.common.data.dao;

import com.evvibex.payment.common.data.model.RiskListMassItem;
import com.evvibex.payment.common.data.model.RiskListMassItemExample;

import java.util.List;

/**
 * Read access to risk_list_mass_item through count and select by example.
 */
public interface RiskListMassItemMapper {
    /**
     * Returns only the number of matching rows, for a presence test without loading them.
     */
    long countByExample(RiskListMassItemExample example);

    List<RiskListMassItem> selectByExample(RiskListMassItemExample example);
}
