/*
 * Spring service giving CRUD access to HsmKeys rows. Each method is one call on a mapper that
 * getMapper fetches from DataSvcBase on first use and then reuses.
 */
package com.evvibex.payment.common.data.svc.impl;

import com.evvibex.payment.common.data.dao.HsmKeysMapper;
import com.evvibex.payment.common.data.model.HsmKeys;
import com.evvibex.payment.common.data.model.HsmKeysKey;
import com.evvibex.payment.common.data.svc.HsmKeysDataSvc;

import java.util.List;

import org.springframework.stereotype.Service;

@Service("hsmKeysDataSvc")
public class HsmKeysDataSvcImpl extends DataSvcBase implements HsmKeysDataSvc {

	private HsmKeysMapper mapper = null;
	protected HsmKeysMapper getMapper(){
		if(mapper == null){
			mapper = super.getMapper(HsmKeysMapper.class);
		}
		return mapper;
	}
	
	@Override
	public List<HsmKeys> selectAll() {
		// A null example means no criteria, so every row is returned, in no set order.
		return getMapper().selectByExample(null);
	}
	@Override
	public HsmKeys selectByKey(HsmKeysKey key) {
		return getMapper().selectByPrimaryKey(key);
	}
	@Override
	public void insert(HsmKeys obj) {
		getMapper().insert(obj);
	}
	@Override
	public void update(HsmKeys obj) {
		// Writes every column from obj, nulls included, whereas updateSelective skips null fields.
		getMapper().updateByPrimaryKey(obj);
	}
	@Override
	public void deleteByKey(HsmKeysKey key) {
		getMapper().deleteByPrimaryKey(key);
	}
	@Override
	public void updateSelective(HsmKeys obj) {
		getMapper().updateByPrimaryKeySelective(obj);
	}

}
