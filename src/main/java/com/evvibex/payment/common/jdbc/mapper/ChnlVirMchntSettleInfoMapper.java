/*
 * Builds one ChnlVirMchntSettleInfo per row: the channel id, merchant code, settlement date, file
 * path and state as trimmed text, and the count and three amounts as numbers.
 */
package com.evvibex.payment.common.jdbc.mapper;

import com.evvibex.payment.common.jdbc.bo.ChnlVirMchntSettleInfo;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.commons.lang.StringUtils;
import org.springframework.jdbc.core.RowMapper;

/**
 * 渠道清算信息
 *
 */
public class ChnlVirMchntSettleInfoMapper implements RowMapper {

    @Override
    public ChnlVirMchntSettleInfo mapRow(ResultSet rs, int rnum) throws SQLException {
        ChnlVirMchntSettleInfo po = new ChnlVirMchntSettleInfo();
        po.setChnl_id(StringUtils.trim(rs.getString("chnl_id")));
        po.setMchnt_cd(StringUtils.trim(rs.getString("mchnt_cd")));
        po.setSettle_dt(StringUtils.trim(rs.getString("settle_dt")));
        // getInt turns a NULL trans_num into 0, while the three getBigDecimal calls that follow
        // return null for NULL amounts, so the counts and the amounts handle missing data
        // differently.
        po.setTrans_num(rs.getInt("trans_num"));
        po.setTrans_at(rs.getBigDecimal("trans_at"));
        po.setSettle_at(rs.getBigDecimal("settle_at"));
        po.setFee_at(rs.getBigDecimal("fee_at"));
        po.setFile_path(StringUtils.trim(rs.getString("file_path")));
        po.setState(StringUtils.trim(rs.getString("state")));
        return po;
    }
}
