/*
 * Reads and writes SiteInfo rows through MyBatis, with a String site number as primary key and a
 * SiteInfoExample for example-based matching.
 */
package com.evvibex.payment.common.data.dao;

import com.evvibex.payment.common.data.model.SiteInfo;
import com.evvibex.payment.common.data.model.SiteInfoExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SiteInfoMapper {
    long countByExample(SiteInfoExample example);

    int deleteByExample(SiteInfoExample example);

    int deleteByPrimaryKey(String siteNo);

    int insert(SiteInfo record);

    int insertSelective(SiteInfo record);

    List<SiteInfo> selectByExample(SiteInfoExample example);

    SiteInfo selectByPrimaryKey(String siteNo);

    int updateByExampleSelective(@Param("record") SiteInfo record, @Param("example") SiteInfoExample example);

    int updateByExample(@Param("record") SiteInfo record, @Param("example") SiteInfoExample example);

    int updateByPrimaryKeySelective(SiteInfo record);

    /**
     * Takes the key from the record, its only argument. The int result is the affected row count,
     * so 0 means no row had that site number.
     */
    int updateByPrimaryKey(SiteInfo record);
}
