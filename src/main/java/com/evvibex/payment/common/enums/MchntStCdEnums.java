/*
 * Holds enums for status-code positions. SelfSettle pairs codes "0" and "1" with descriptions,
 * which are read through getCode and getDesc and set only by its private constructor.
 */
package com.evvibex.payment.common.enums;

/**商户状态码(40位)各位的常量/Enum类*/
public class MchntStCdEnums {

    /**第1位: 是否自主结算*/
    public static enum SelfSettle {
        _0("0", "非自主结算"),
        _1("1", "自主结算");
        private String code;
        private String desc;
        private SelfSettle(String code, String desc) {
            this.code = code;
            this.desc = desc;
        }
        public String getCode() {
            return code;
        }
        public String getDesc() {
            return desc;
        }
    }
}
