/*
 * Data access for merchant parameter rows, scoped by channel, merchant and optionally parameter
 * category, through a mapper that getMapper fetches from DataSvcBase once and caches. Deletes and
 * selects build a MerParamsExample whose criteria are ANDed together. Every list query except
 * selectAll sorts by DefaultOrderBy. Mutating methods return the affected-row count that the
 * mapper reports.
 */
package com.evvibex.payment.common.data.svc.impl;

import com.evvibex.payment.common.data.dao.MerParamsMapper;
import com.evvibex.payment.common.data.model.MerParams;
import com.evvibex.payment.common.data.model.MerParamsExample;
import com.evvibex.payment.common.data.model.MerParamsKey;
import com.evvibex.payment.common.data.svc.MerParamsDataSvc;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 *商户参数的数据处理接口的实现。
 * 
 */
@Service("merParamsDataSvc")
public class MerParamsDataSvcImpl extends DataSvcBase implements MerParamsDataSvc {
   
	
   /**
    * Used verbatim as the SQL ORDER BY clause: channel, merchant, category, orderSeq, then
    * param_id, so rows with equal orderSeq still come back in a fixed order.
    */
   static final String DefaultOrderBy = "`chnl_id`, `mchnt_cd`, `param_cat`, `orderSeq`, `param_id`";
   
    private MerParamsMapper mapper = null;
    
    protected MerParamsMapper getMapper(){
    	if(mapper == null){
    		mapper = super.getMapper(MerParamsMapper.class);
    	}
    	return mapper;
    }
	
    
    /**
     * 删除一条商户参数配置。
     * 
     * @param key
     * @return
     */
	@Override
	public int delete(MerParamsKey key){
		return getMapper().deleteByPrimaryKey(key);
	}
	
	/**
	 * 删除指定渠道和商户的所有参数配置。
	 * 
	 * @param chnlId
	 * @param mchntCd
	 * @return
	 */
	@Override
	public int deleteByMer(String chnlId,String mchntCd){
		MerParamsExample example = new MerParamsExample();
		example.createCriteria().andChnlIdEqualTo(chnlId).andMchntCdEqualTo(mchntCd);
		// Removes every parameter of the channel and merchant across all categories; the result is
		// 0 when nothing matched.
		return getMapper().deleteByExample(example);
	}
	
	/**
	 * 删除指定商户和参数类别的参数配置。
	 * 
	 * @param chnlId
	 * @param mchntCd
	 * @param paramCat
	 * @return
	 */
	@Override
	public int deleteByMerCat(String chnlId,String mchntCd,String paramCat){
		MerParamsExample example = new MerParamsExample();
		example.createCriteria().andChnlIdEqualTo(chnlId).andMchntCdEqualTo(mchntCd).andParamCatEqualTo(paramCat);
		// Like deleteByMer, but the added category condition limits the delete to one category.
		return getMapper().deleteByExample(example);
	}
	
	/**
	 *
     * 插入一条记录。
     * 如果key对应的记录已经存在，那么抛错。
	 *
	 * @param record
	 * @return
	 */
	@Override
	public int insert(MerParams record){
		// Selective insert: only non-null fields are written as columns, so null fields take the
		// column defaults.
		return getMapper().insertSelective(record);
	}
	
	/**
	 * 查询指定商户在指定渠道下的所有商户配置项。
	 * 返回结果先按参数类别排序，然后再按序号从小到大排序。
	 * @param chnlId
	 * @param mchntCd
	 * @return
	 */
	@Override
	public List<MerParams> selectByMer(String chnlId,String mchntCd){
        MerParamsExample example = new MerParamsExample();
        example.setOrderByClause(DefaultOrderBy);
		example.createCriteria().andChnlIdEqualTo(chnlId).andMchntCdEqualTo(mchntCd);
		return getMapper().selectByExample(example);
	}

	/**
	 *
	 * 查询指定商户在指定渠道的指定参数类别下的所有商户配置项。
     * 返回结果先按参数类别排序，然后再按序号从小到大排序。
	 *
	 * @param chnlId
	 * @param mchntCd
	 * @param paramCat
	 * @return
	 */
	@Override
	public List<MerParams> selectByMerCat(String chnlId,String mchntCd,String paramCat){
        MerParamsExample example = new MerParamsExample();
        example.setOrderByClause(DefaultOrderBy);
		example.createCriteria().andChnlIdEqualTo(chnlId).andMchntCdEqualTo(mchntCd).andParamCatEqualTo(paramCat);
		return getMapper().selectByExample(example);
	}
	
	/**
	 * 获取所有商户配置项
	 * @return
	 */
	 @Override
	 public List<MerParams> selectAll(){
		 // A null example means no WHERE and no ORDER BY, so, unlike the other list methods, the
		 // rows come back unsorted.
		 return getMapper().selectByExample(null);
	 }


	/**
	 * 获取所有商户配置项，并自动分页。
	 * @return
	 */
	@Override
	public List<MerParams> selectAllPaged(int offset, int limit){
		MerParamsExample example = new MerParamsExample();
		// With offset 40 and limit 20 the page holds the 41st to 60th rows. The fixed
		// DefaultOrderBy keeps successive pages from overlapping or skipping rows.
		example.setLimit(limit);
		example.setOffset(offset);
        example.setOrderByClause(DefaultOrderBy);
		return getMapper().selectByExample(example);
	}


	/**
	 * 查询指定key的商户配置数据。
	 * @param key
	 * @return 如果不存在，那么返回null。
	 */
	@Override
	public MerParams select(MerParamsKey key){
		return getMapper().selectByPrimaryKey(key);
	}
	
	/**
	 * 更新一条记录。
     * 不更新null字段，即对应的字段保留原值。
     * 
	 * @param record
	 * @return
	 */
	@Override
	public int update(MerParams record){
		// Returns the updated row count, which is 0 when no row has the record's key.
		return getMapper().updateByPrimaryKeySelective(record);
	}
	
	/**
	 * 更新一条记录。
     * 不更新null字段，即对应的字段保留原值。
     * 
	 * @param record
	 * @return
	 */	
	@Override
	public int updateSelective(MerParams record){
		// Same mapper call as update, so the two methods behave identically.
		return getMapper().updateByPrimaryKeySelective(record);
	}
	
	
}
