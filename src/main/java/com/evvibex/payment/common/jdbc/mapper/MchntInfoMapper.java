/*
 * Builds one MchntInfo per row from eleven merchant columns, passing each through the project's
 * StringUtil.trim.
 */
package com.evvibex.payment.common.jdbc.mapper;

import com.evvibex.payment.common.jdbc.bo.MchntInfo;
import com.evvibex.payment.common.utils.StringUtil;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class MchntInfoMapper implements RowMapper {

    @Override
    public MchntInfo mapRow(ResultSet rs, int rnum) throws SQLException {
        // The columns cover the merchant's ids (merchant, institution, agent and
        // shared-certificate codes), its pay, transaction and trade types, st_cd, trust_domain and
        // its full and short Chinese names. Every value is stored as text, including type and code
        // columns, so callers compare strings rather than numbers.
        MchntInfo po = new MchntInfo();
        po.setMchnt_cd(StringUtil.trim(rs.getString("mchnt_cd")));
        po.setIns_cd(StringUtil.trim(rs.getString("ins_cd")));
        po.setPay_type(StringUtil.trim(rs.getString("pay_type")));
        po.setTrans_type(StringUtil.trim(rs.getString("trans_type")));
        po.setSt_cd(StringUtil.trim(rs.getString("st_cd")));
        po.setShare_cert_mchnt_cd(StringUtil.trim(rs.getString("share_cert_mchnt_cd")));
        po.setTrust_domain(StringUtil.trim(rs.getString("trust_domain")));
        po.setMchnt_cn_nm(StringUtil.trim(rs.getString("mchnt_cn_nm")));
        po.setMchnt_cn_abbr(StringUtil.trim(rs.getString("mchnt_cn_abbr")));
        po.setAgent_cd(StringUtil.trim(rs.getString("agent_cd")));
        po.setTrade_type(StringUtil.trim(rs.getString("trade_type")));
        return po;
    }
}
