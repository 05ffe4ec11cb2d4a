/*
 * Full access to hsm_keys by primary key or by example; each int result is the number of rows the
 * statement affected, as MyBatis reports it.
 */
package com.evvibex.payment.common.data.dao;

import com.evvibex.payment.common.data.model.HsmKeys;
import com.evvibex.payment.common.data.model.HsmKeysExample;
import com.evvibex.payment.common.data.model.HsmKeysKey;

import java.util.List;

/**
 * hsm_keys; SQL in mapper/HsmKeysMapper.xml.
 */
public interface HsmKeysMapper {
	/**
	 * Zero means no row had this key.
	 */
	int deleteByPrimaryKey(HsmKeysKey key);

	int insert(HsmKeys record);

	List<HsmKeys> selectByExample(HsmKeysExample example);

	HsmKeys selectByPrimaryKey(HsmKeysKey key);

	/**
	 * Selective variant, kept apart from the full updateByPrimaryKey below.
	 */
	int updateByPrimaryKeySelective(HsmKeys record);

	int updateByPrimaryKey(HsmKeys record);
}
