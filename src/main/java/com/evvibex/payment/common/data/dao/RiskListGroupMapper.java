package com.evvibex.payment.common.data.dao;

import com.evvibex.payment.common.data.model.RiskListGroup;

/**
 * Read access to risk_list_group by group id.
 */
public interface RiskListGroupMapper {
    RiskListGroup selectByPrimaryKey(Integer groupId);
}
