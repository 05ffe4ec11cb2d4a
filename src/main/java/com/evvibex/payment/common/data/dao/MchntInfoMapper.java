package com.evvibex.payment.common.data.dao;

import com.evvibex.payment.common.data.model.MchntInfo;

/**
 * MyBatis mapper for MchntInfo rows (mchnt_info), keyed by the merchant code.
 */
public interface MchntInfoMapper {
    MchntInfo selectByPrimaryKey(String mchntCd);
}
