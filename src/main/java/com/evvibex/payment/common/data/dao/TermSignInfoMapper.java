/*
 * Reads and changes TermSignInfo rows only through TermSignInfoExample matching. There is no
 * primary-key lookup, update or delete, so singling out one row depends on criteria that match
 * only that row.
 */
package com.evvibex.payment.common.data.dao;

import com.evvibex.payment.common.data.model.TermSignInfo;
import com.evvibex.payment.common.data.model.TermSignInfoExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface TermSignInfoMapper {
    long countByExample(TermSignInfoExample example);

    int deleteByExample(TermSignInfoExample example);

    int insert(TermSignInfo record);

    int insertSelective(TermSignInfo record);

    List<TermSignInfo> selectByExample(TermSignInfoExample example);

    int updateByExampleSelective(@Param("record") TermSignInfo record, @Param("example") TermSignInfoExample example);

    int updateByExample(@Param("record") TermSignInfo record, @Param("example") TermSignInfoExample example);
}
