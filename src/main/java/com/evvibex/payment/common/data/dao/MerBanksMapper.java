/*
 * Read-only access to mer_banks: one method returns the rows matching a MerBanksExample.
 */
package com.evvibex.payment.common.data.dao;

import com.evvibex.payment.common.data.model.MerBanks;
import com.evvibex.payment.common.data.model.MerBanksExample;

import java.util.List;

/**
 * mer_banks; SQL in mapper/MerBanksMapper.xml.
 */
public interface MerBanksMapper {
	/**
	 * The list holds each row that matches the example's criteria.
	 */
	List<MerBanks> selectByExample(MerBanksExample example);
}
