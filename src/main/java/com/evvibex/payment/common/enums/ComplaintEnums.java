/*
 * Defines the code tables for complaint handling: the site a complaint concerns, the freeze
 * applied upstream or to the merchant, whether the case is open, closed or on hold, and how it was
 * refunded. Every constant pairs a string code with a Chinese label set in its constructor.
 */
package com.evvibex.payment.common.enums;

/**投诉管理的常量/Enum类*/
public class ComplaintEnums {
    /**投诉站点*/
    public static enum SiteDesc {
        /**
         * These site codes are single digits, unlike the letter codes of CommonEnums.Site, so the
         * two site tables cannot be matched by code.
         */
        _0("0","样例站D"),
        _1("1","样例站E"),
        _2("2","样例站A"),
        _3("3","样例站B");
        private String code;
        private String desc;
        private SiteDesc(String code,String desc){
            this.code=code;
            this.desc=desc;
        }
        public String getCode() {
            return code;
        }
        public String getDesc() {
            return desc;
        }
    }
    /**上游风控处理方式*/
    public static enum UpDealWith {
        /**
         * UpDealWith and MchntDealWith carry identical codes and labels, so a code read from one
         * means the same in the other; levels run from no freeze at "0" to freezing the merchant
         * number at "5".
         */
        _0("0","暂未冻结"),
        _1("1","冻单倍"),
        _2("2","冻双倍"),
        _3("3","冻多倍"),
        _4("4","冻保证金"),
        _5("5","冻商编");
        private String code;
        private String desc;
        private UpDealWith(String code,String desc){
            this.code=code;
            this.desc=desc;
        }
        public String getCode() {
            return code;
        }
        public String getDesc() {
            return desc;
        }
    }
    /**处理状态*/
    public static enum ProcessState {
        _0("0","处理中"),
        _1("1","已结案"),
        _2("2","暂时搁置");
        private String code;
        private String desc;
        private ProcessState(String code,String desc){
            this.code=code;
            this.desc=desc;
        }
        public String getCode() {
            return code;
        }
        public String getDesc() {
            return desc;
        }
    }
    /**处理结果*/
    public static enum ProcessResult {
        /**
         * _NA uses "-1" for no choice made, so it is the one name here that is not "_" plus its
         * code and cannot be reached with valueOf("_" + code).
         */
        _NA("-1","未选择"),
        _0("0","全部原退"),
        _1("1","部分原退"),
        _2("2","线下全退"),
        _3("3","线下部分退"),
        _4("4","不做退款");
        private String code;
        private String desc;
        private ProcessResult(String code,String desc){
            this.code=code;
            this.desc=desc;
        }
        public String getCode() {
            return code;
        }
        public String getDesc() {
            return desc;
        }
    }
    /**商户风控处理方式*/
    public static enum MchntDealWith {
        _0("0","暂未冻结"),
        _1("1","冻单倍"),
        _2("2","冻双倍"),
        _3("3","冻多倍"),
        _4("4","冻保证金"),
        _5("5","冻商编");
        private String code;
        private String desc;
        private MchntDealWith(String code,String desc){
            this.code=code;
            this.desc=desc;
        }
        public String getCode() {
            return code;
        }
        public String getDesc() {
            return desc;
        }
    }
}
