/*
 * Read-only query interface on exchange_rate: its single method fetches the rows that match an
 * ExchangeRateExample.
 */
package com.evvibex.payment.common.data.dao;

import com.evvibex.payment.common.data.model.ExchangeRate;
import com.evvibex.payment.common.data.model.ExchangeRateExample;

import java.util.List;

/**
 * exchange_rate; SQL in mapper/ExchangeRateMapper.xml.
 */
public interface ExchangeRateMapper {
	/**
	 * Result holds every row matching the example's criteria.
	 */
	List<ExchangeRate> selectByExample(ExchangeRateExample example);
}
