/*
 * Encodes a merchant's self-settle setting into a 40-character status code and reads it back. The
 * first character holds the setting, and the rest is padding with '0'. toStCd and parseStCd
 * round-trip through selfSettle, the class's only state.
 */
package com.evvibex.payment.common.entity;

import com.evvibex.payment.common.enums.MchntStCdEnums;
import com.evvibex.payment.common.exception.BizzException;
import com.evvibex.payment.common.utils.AssertUtil;
import com.evvibex.payment.common.utils.EnumUtil;
import com.evvibex.payment.common.utils.StringUtil;

public class MchntStCd {
    
    public String toStCd() {
        String stCd = "";

        // Any value other than the _1 code, including null, is written as the _0 code. For
        // example, a selfSettle of "x" yields the _0 code, padded with '0' to 40 characters.
        if (MchntStCdEnums.SelfSettle._1.getCode().equals(selfSettle)) {
            stCd = stCd + MchntStCdEnums.SelfSettle._1.getCode();
        } else {
            stCd = stCd + MchntStCdEnums.SelfSettle._0.getCode();
        }

        stCd = StringUtil.rightPad(stCd, 40, '0');
        return stCd;
    }

    public void parseStCd(String stCd) {

        AssertUtil.strIsBlank(stCd, "stCd is blank.");

        if (stCd.length() != 40) {
            throw new BizzException("stCd 长度不符:" + stCd);
        }

        // Only the first character is parsed; the other positions count toward the length check
        // and nothing else. The field then stores the matched constant's code as a String.
        MchntStCdEnums.SelfSettle e = EnumUtil.parseEnumByCode(MchntStCdEnums.SelfSettle.class,
                stCd.substring(0, 1));
        selfSettle = String.valueOf(e.getCode());

    }
    
    private String selfSettle;

    public String getSelfSettle() {
        return selfSettle;
    }

    public void setSelfSettle(String selfSettle) {
        this.selfSettle = selfSettle;
    }

}
