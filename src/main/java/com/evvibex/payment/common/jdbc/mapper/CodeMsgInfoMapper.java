/*
 * Builds one CodeMsgInfo per row from the category, language, code, front code and message
 * columns, trimming each value.
 */
package com.evvibex.payment.common.jdbc.mapper;

import com.evvibex.payment.common.jdbc.bo.CodeMsgInfo;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.commons.lang.StringUtils;
import org.springframework.jdbc.core.RowMapper;

/**
 * 核心错误码信息
 *
 */
public class CodeMsgInfoMapper implements RowMapper<CodeMsgInfo> {

    @Override
    public CodeMsgInfo mapRow(ResultSet rs, int rnum) throws SQLException {
        CodeMsgInfo po = new CodeMsgInfo();
        po.setCategory(StringUtils.trim(rs.getString("category")));
        po.setLang(StringUtils.trim(rs.getString("lang")));
        po.setCode(StringUtils.trim(rs.getString("code")));
        // The column is looked up by the label "codeFront". JDBC matches column labels without
        // regard to case, so a lower-case column name in the query also matches.
        po.setCodeFront(StringUtils.trim(rs.getString("codeFront")));
        po.setMessage(StringUtils.trim(rs.getString("message")));
        return po;
    }

}
