/*
 * Copies a row's channel id, merchant code, trade type, daily limit, terminal id and virtual flag
 * into a ChnlMerInfo.
 */
package com.evvibex.payment.common.jdbc.mapper;

import com.evvibex.payment.common.jdbc.bo.ChnlMerInfo;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class ChnlMerInfoMapper implements RowMapper<ChnlMerInfo> {

    @Override
    public ChnlMerInfo mapRow(ResultSet rs, int rnum) throws SQLException {
        ChnlMerInfo chnlMerInfo = new ChnlMerInfo();
        // Unlike most mappers here, these values are stored exactly as the driver returns them,
        // with no trimming, so any surrounding whitespace is kept.
        chnlMerInfo.setChnl_id(rs.getString("chnl_id"));
        chnlMerInfo.setMchnt_cd(rs.getString("mchnt_cd"));
        chnlMerInfo.setTrade_type(rs.getString("trade_type"));
        chnlMerInfo.setDaily_limit(rs.getString("daily_limit"));
        chnlMerInfo.setTerm_id(rs.getString("term_id"));
        chnlMerInfo.setVirtual_flag(rs.getString("virtual_flag"));
        return chnlMerInfo;
    }

}
