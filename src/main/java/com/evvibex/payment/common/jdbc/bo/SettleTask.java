/*
 * Serializable value object for one settlement record: the merchant code, the settlement account
 * and its bank details, the settlement date and period, transaction count, and transaction,
 * settlement and fee amounts, plus a file path, state, last operator and comment. It has no
 * behaviour beyond plain getters and setters and a toString that writes out every field. A caller
 * fills it through the setters and reads it back through the getters, and nothing here checks one
 * field against another.
 */
package com.evvibex.payment.common.jdbc.bo;

import java.io.Serializable;
import java.math.BigDecimal;

public class SettleTask implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable after edits that leave the
     * class compatible. Changing this number makes data serialized with the old value fail to
     * deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = 4924152555736675963L;

    /**
     * Every String field starts as "" rather than null, so an instance whose setters were never
     * called returns "" from its getters and prints empty values in toString. The setters still
     * accept null and store it unchanged.
     */
    private String mchnt_cd = "";
    private String settle_account = "";
    private String settle_account_name = "";
    private String settle_account_area_info = "";
    private String settle_account_bank_name = "";
    private String settle_account_bank_code = "";
    private String settle_dt = "";
    /**
     * The int fields default to 0, so a count or batch value that was never set cannot be told
     * apart from a real zero.
     */
    private int settle_bt = 0;
    private String settle_period = "";
    private int trans_num = 0;
    /**
     * Each amount starts as zero with scale 0, so it can be used in arithmetic without a null
     * check until a setter stores null. Compare amounts with compareTo, not equals, because equals
     * also compares scale: 0 and 0.00 are not equal under equals.
     */
    private BigDecimal trans_at = new BigDecimal(0);
    private BigDecimal settle_at = new BigDecimal(0);
    private BigDecimal fee_at = new BigDecimal(0);
    private String file_path = "";
    private String state = "";
    private String last_oper_id = "";
    private String comment = "";
    
    public String getMchnt_cd() {
        return mchnt_cd;
    }
    public void setMchnt_cd(String mchnt_cd) {
        this.mchnt_cd = mchnt_cd;
    }
    public String getSettle_account() {
        return settle_account;
    }
    public void setSettle_account(String settle_account) {
        this.settle_account = settle_account;
    }
    public String getSettle_account_name() {
        return settle_account_name;
    }
    public void setSettle_account_name(String settle_account_name) {
        this.settle_account_name = settle_account_name;
    }
    public String getSettle_dt() {
        return settle_dt;
    }
    public void setSettle_dt(String settle_dt) {
        this.settle_dt = settle_dt;
    }
    public String getSettle_period() {
        return settle_period;
    }
    public void setSettle_period(String settle_period) {
        this.settle_period = settle_period;
    }
    public int getTrans_num() {
        return trans_num;
    }
    public void setTrans_num(int trans_num) {
        this.trans_num = trans_num;
    }
    public BigDecimal getTrans_at() {
        return trans_at;
    }
    public void setTrans_at(BigDecimal trans_at) {
        this.trans_at = trans_at;
    }
    public BigDecimal getSettle_at() {
        return settle_at;
    }
    public void setSettle_at(BigDecimal settle_at) {
        this.settle_at = settle_at;
    }
    public BigDecimal getFee_at() {
        return fee_at;
    }
    public void setFee_at(BigDecimal fee_at) {
        this.fee_at = fee_at;
    }
    public String getFile_path() {
        return file_path;
    }
    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }
    public String getState() {
        return state;
    }
    public void setState(String state) {
        this.state = state;
    }
    public String getLast_oper_id() {
        return last_oper_id;
    }
    public void setLast_oper_id(String last_oper_id) {
        this.last_oper_id = last_oper_id;
    }
    public String getComment() {
        return comment;
    }
    public void setComment(String comment) {
        this.comment = comment;
    }
    public String getSettle_account_bank_name() {
        return settle_account_bank_name;
    }
    public void setSettle_account_bank_name(String settle_account_bank_name) {
        this.settle_account_bank_name = settle_account_bank_name;
    }
    public int getSettle_bt() {
        return settle_bt;
    }
    public void setSettle_bt(int settle_bt) {
        this.settle_bt = settle_bt;
    }
    public String getSettle_account_bank_code() {
        return settle_account_bank_code;
    }
    public void setSettle_account_bank_code(String settle_account_bank_code) {
        this.settle_account_bank_code = settle_account_bank_code;
    }
    public String getSettle_account_area_info() {
        return settle_account_area_info;
    }
    public void setSettle_account_area_info(String settle_account_area_info) {
        this.settle_account_area_info = settle_account_area_info;
    }
    
    /**
     * Concatenates all seventeen fields in declaration order, including the settlement account
     * number, name and bank details, so anything that logs this object writes those values too. A
     * field that holds null prints as the text "null".
     */
    @Override
    public String toString() {
        return "SettleTask [mchnt_cd=" + mchnt_cd + ", settle_account=" + settle_account + ", settle_account_name="
                + settle_account_name + ", settle_account_area_info=" + settle_account_area_info
                + ", settle_account_bank_name=" + settle_account_bank_name + ", settle_account_bank_code="
                + settle_account_bank_code + ", settle_dt=" + settle_dt + ", settle_bt=" + settle_bt
                + ", settle_period=" + settle_period + ", trans_num=" + trans_num + ", trans_at=" + trans_at
                + ", settle_at=" + settle_at + ", fee_at=" + fee_at + ", file_path=" + file_path + ", state=" + state
                + ", last_oper_id=" + last_oper_id + ", comment=" + comment + "]";
    }       
}
