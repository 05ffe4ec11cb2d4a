/*
 * Serializable holder for one terminal's identifiers (term_id, term_mn, term_bn, term_sn) and the
 * merchant code it belongs to, with plain getters and setters and a toString.
 */
package com.evvibex.payment.common.jdbc.bo;

import java.io.Serializable;

public class TerminalInfo implements Serializable {
    private static final long serialVersionUID = -5045220255168844576L;
    /**
     * Unlike SettleTask, these fields have no initialiser, so each one is null until its setter is
     * called.
     */
    private String term_id;
    private String term_mn;
    private String term_bn;
    private String term_sn;
    private String mchnt_cd;
    
    public String getTerm_id() {
        return term_id;
    }
    public void setTerm_id(String term_id) {
        this.term_id = term_id;
    }
    public String getTerm_mn() {
        return term_mn;
    }
    public void setTerm_mn(String term_mn) {
        this.term_mn = term_mn;
    }
    public String getTerm_bn() {
        return term_bn;
    }
    public void setTerm_bn(String term_bn) {
        this.term_bn = term_bn;
    }
    public String getTerm_sn() {
        return term_sn;
    }
    public void setTerm_sn(String term_sn) {
        this.term_sn = term_sn;
    }
    public String getMchnt_cd() {
        return mchnt_cd;
    }
    public void setMchnt_cd(String mchnt_cd) {
        this.mchnt_cd = mchnt_cd;
    }
    /**
     * Lists all five fields, and any field that was never set prints as "null".
     */
    @Override
    public String toString() {
        return "TerminalInfo [term_id=" + term_id + ", term_mn=" + term_mn + ", term_bn=" + term_bn + ", term_sn="
                + term_sn + ", mchnt_cd=" + mchnt_cd + "]";
    }
}
