/*
 * Builds one ActionInfo per row from act_id, class_name, config and memo, trimming each value.
 * StringUtils.trim returns null for a NULL column, so the matching property stays null.
 */
package com.evvibex.payment.common.jdbc.mapper;

import com.evvibex.payment.common.jdbc.bo.ActionInfo;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.commons.lang.StringUtils;
import org.springframework.jdbc.core.RowMapper;

/**
 * Action信息
 *
 */
public class ActionInfoMapper implements RowMapper<ActionInfo> {

    @Override
    public ActionInfo mapRow(ResultSet rs, int rnum) throws SQLException {
        ActionInfo po = new ActionInfo();
        // The column names differ from the property names: act_id goes to actionId and class_name
        // to implClassName.
        po.setActionId(StringUtils.trim(rs.getString("act_id")));
        po.setImplClassName(StringUtils.trim(rs.getString("class_name")));
        po.setConf(StringUtils.trim(rs.getString("config")));
        po.setMemo(StringUtils.trim(rs.getString("memo")));
        return po;
    }

}
