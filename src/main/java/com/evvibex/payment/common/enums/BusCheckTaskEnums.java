/*
 * Holds two code tables for review tasks: TaskSt gives each task status a stored string code and a
 * Chinese label, and TaskTp does the same for the kind of record under review. Each constant sets
 * its code and label once in its constructor and exposes them through getCode and getDesc.
 */
package com.evvibex.payment.common.enums;

/**部门工作任务常量/Enum类*/
public class BusCheckTaskEnums {
    /**任务状态*/
    public static enum TaskSt {
        /**
         * Every constant name is "_" plus its code, so Enum.valueOf(TaskSt.class, "_" + code) maps
         * a stored code back, e.g. "4" gives _4.
         */
        _0("0","待处理"),
        _1("1","处理中"),
        _2("2","审核通过"),
        _3("3","已撤销"),
        _4("4","审核拒绝"),
        _9("9","操作异常");
        private String code;
        private String desc;
        private TaskSt(String code,String desc){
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
    /**任务类型*/
    public static enum TaskTp {
        /**
         * Codes are two-digit strings and are not in declaration order (_07 comes second), so
         * ordinal() never equals a code.
         */
        _01("01","商户基本信息审核"),
        _07("07","机构基本信息审核"),
        _03("03","路由信息审核"),
        _04("04","代理商信息审核"),
        _05("05","商户基本信息、清算信息、支付方式审核"),
        _06("06","商户基本信息审核"),
        _51("51","商户清算信息审核"),
        _52("52","商户清算计费方式信息审核"),
        _53("53","移动端小商户进件信息审核"),
        _61("61","代付信息审核"),
        _62("62","代付约定帐户审核");
        private String code;
        private String desc;
        private TaskTp(String code,String desc){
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
