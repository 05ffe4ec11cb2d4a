/*
 * Builds one HsmKeys object per row from the category, key id, sub id, type, protection, value,
 * status, tags and the enable and expire times.
 */
package com.evvibex.payment.common.jdbc.mapper;

import com.evvibex.payment.common.jdbc.bo.HsmKeys;
import com.evvibex.payment.common.utils.StringUtil;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class HsmKeysMapper implements RowMapper {

    /**
     * Text columns are trimmed.
     */
    @Override
    public HsmKeys mapRow(ResultSet rs, int rnum) throws SQLException {
        HsmKeys obj = new HsmKeys();
        obj.setCat(StringUtil.trim(rs.getString("cat")));
        // The two timestamp columns are read as java.sql.Timestamp and stored as they are. A SQL
        // NULL gives null, so any code checking whether a key is active must handle a missing
        // enable or expire time.
        obj.setEnabletime(rs.getTimestamp("enableTime"));
        obj.setExpiretime(rs.getTimestamp("expireTime"));
        obj.setKeyid(StringUtil.trim(rs.getString("keyId")));
        obj.setKeyprotect(StringUtil.trim(rs.getString("keyProtect")));
        obj.setKeysubid(StringUtil.trim(rs.getString("keySubId")));
        obj.setKeytype(StringUtil.trim(rs.getString("keyType")));
        obj.setKeyvalue(StringUtil.trim(rs.getString("keyValue")));
        obj.setStatus(StringUtil.trim(rs.getString("status")));
        obj.setTags(StringUtil.trim(rs.getString("tags")));
        return obj;
    }
}
