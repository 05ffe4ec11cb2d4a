/*
 * Builds one ChnlInfo per row from the channel id, description, transaction type, fee level,
 * state, and per-transaction and daily limits, trimming each column.
 */
package com.evvibex.payment.common.jdbc.mapper;

import com.evvibex.payment.common.jdbc.bo.ChnlInfo;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.commons.lang.StringUtils;
import org.springframework.jdbc.core.RowMapper;

/**
 * 通道信息
 *
 */
public class ChnlInfoMapper implements RowMapper {

    @Override
    public ChnlInfo mapRow(ResultSet rs, int rnum) throws SQLException {
        ChnlInfo po = new ChnlInfo();
        po.setChnl_id(StringUtils.trim(rs.getString("chnl_id")));
        po.setChnl_desc(StringUtils.trim(rs.getString("chnl_desc")));
        po.setTrans_type(StringUtils.trim(rs.getString("trans_type")));
        po.setFee_level(StringUtils.trim(rs.getString("fee_level")));
        po.setState(StringUtils.trim(rs.getString("state")));
        // Both limits are stored as trimmed text rather than numbers, and a NULL column leaves the
        // property null, so code comparing an amount against a limit must parse it and handle the
        // missing case.
        po.setTrans_limit(StringUtils.trim(rs.getString("trans_limit")));
        po.setDay_trans_limit(StringUtils.trim(rs.getString("day_trans_limit")));
        return po;
    }
}
