/*
 * Builds and checks a 40-character status code: toStCd returns forty '0' characters, and parseStCd
 * checks only the string's presence and length and keeps nothing from it.
 */
package com.evvibex.payment.common.entity;

import com.evvibex.payment.common.exception.BizzException;
import com.evvibex.payment.common.utils.AssertUtil;
import com.evvibex.payment.common.utils.StringUtil;

public class AgentStCd {
    public String toStCd() {
        String stCd = "";
        stCd = StringUtil.rightPad(stCd, 40, '0');
        return stCd;
    }

    public void parseStCd(String stCd) {

        AssertUtil.strIsBlank(stCd, "stCd is blank.");

        if (stCd.length() != 40) {
            throw new BizzException("stCd 长度不符:" + stCd);
        }
    }
}
