package com.evvibex.payment.common.data.dao;

import com.evvibex.payment.common.data.model.MerAccountInfo;
import com.evvibex.payment.common.data.model.MerAccountInfoKey;

/**
 * MyBatis mapper for MerAccountInfo rows (mer_account_info), keyed by merchant and currency.
 */
public interface MerAccountInfoMapper {
    int insertSelective(MerAccountInfo record);

    MerAccountInfo selectByPrimaryKey(MerAccountInfoKey key);
}
