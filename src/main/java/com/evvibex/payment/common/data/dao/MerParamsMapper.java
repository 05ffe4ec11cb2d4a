/*
 * Reads and writes mer_params, either by the full key or by example; each int result is the number
 * of rows affected.
 */
package com.evvibex.payment.common.data.dao;

import com.evvibex.payment.common.data.model.MerParams;
import com.evvibex.payment.common.data.model.MerParamsExample;
import com.evvibex.payment.common.data.model.MerParamsKey;

import java.util.List;

/**
 * mer_params; SQL in mapper/MerParamsMapper.xml.
 */
public interface MerParamsMapper {
	/**
	 * Deletes every matching row, so an example with no criteria set could remove more than
	 * intended.
	 */
	int deleteByExample(MerParamsExample example);

	int deleteByPrimaryKey(MerParamsKey key);

	/**
	 * Selective insert: only the fields the record has set are sent.
	 */
	int insertSelective(MerParams record);

	List<MerParams> selectByExample(MerParamsExample example);

	MerParams selectByPrimaryKey(MerParamsKey key);

	int updateByPrimaryKeySelective(MerParams record);
}
