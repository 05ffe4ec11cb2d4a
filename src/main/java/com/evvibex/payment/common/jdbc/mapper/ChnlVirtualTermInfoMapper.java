package com.evvibex.payment.common.jdbc.mapper;

import com.evvibex.payment.common.utils.StringUtil;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * Reads a row's term_id, mak and pik columns into a three-element String array in that order, each
 * passed through StringUtil.trim.
 */
public class ChnlVirtualTermInfoMapper implements RowMapper {

    @Override
    public String[] mapRow(ResultSet rs, int rnum) throws SQLException {
        // The slots are read by position: 0 is the terminal id and 1 and 2 are the two key
        // columns, so changing the order breaks callers.
        String[] res = new String[3];
        res[0] = StringUtil.trim(rs.getString("term_id"));// 终端号
        res[1] = StringUtil.trim(rs.getString("mak"));// KEY值
        res[2] = StringUtil.trim(rs.getString("pik"));// PIK值
        return res;
    }

}
