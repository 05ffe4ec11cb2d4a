/*
 * Read-only access to mchnt_infoview: one method returns the rows matching a MchntInfoviewExample.
 */
package com.evvibex.payment.common.data.dao;

import com.evvibex.payment.common.data.model.MchntInfoview;
import com.evvibex.payment.common.data.model.MchntInfoviewExample;

import java.util.List;

/**
 * mchnt_infoview; SQL in mapper/MchntInfoviewMapper.xml.
 */
public interface MchntInfoviewMapper {
	/**
	 * The list holds every row that matches the example's criteria.
	 */
	List<MchntInfoview> selectByExample(MchntInfoviewExample example);
}
