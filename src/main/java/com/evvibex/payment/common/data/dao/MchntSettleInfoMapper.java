/*
 * Read-only access to mchnt_settle_info: its single method returns the rows matching a
 * MchntSettleInfoExample.
 */
package com.evvibex.payment.common.data.dao;

import com.evvibex.payment.common.data.model.MchntSettleInfo;
import com.evvibex.payment.common.data.model.MchntSettleInfoExample;

import java.util.List;

/**
 * mchnt_settle_info; SQL in mapper/MchntSettleInfoMapper.xml.
 */
public interface MchntSettleInfoMapper {
	/**
	 * The list holds each row that matches the criteria set on the example.
	 */
	List<MchntSettleInfo> selectByExample(MchntSettleInfoExample example);
}
