/*
 * Collects small code tables shared across the payment system: system ids, record and entity
 * statuses, key and certificate types, logged operation types, channel, reconciliation, fee,
 * region and report codes, and request sources and deploy sites. Each nested enum pairs a string
 * code with a Chinese label, set once in a private constructor and read through getCode and
 * getDesc. None offers a lookup by code, and declaration order often differs from code order, so
 * the code rather than ordinal() is the value to store.
 */
package com.evvibex.payment.common.enums;

/**常用常量/Enum类 其他自建在细类*/
public class CommonEnums {
    /**系统标识*/
    public static enum SysInfo{
        /**
         * Names differ from codes here, so valueOf cannot take a code; codes run "00" to "05" in
         * declaration order.
         */
        CONSOLE("00","业务管理控制台"),
        GATEWAY("01","支付网关"),
        MERSITE("02","商户服务网站"),
        USER_PORTAL("03","持卡人服务门户"),
        MCHNT_PORTAL("04","成员商户服务门户"),
        BATCH_SYS("05","批量子系统");
        private String code;
        private String desc;
        private SysInfo(String code,String desc){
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
    /**记录状态*/
    public static enum RecSt {
        /**
         * VALID is declared first with code "1", so VALID.ordinal() is 0 while its code is "1";
         * storing ordinal() would flip the meaning.
         */
        VALID("1","有效"),
        INVALID("0","无效");
        private String code;
        private String desc;
        private RecSt(String code,String desc){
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
    /**商户状态*/
    public static enum MchntSt {
        /**
         * Each name is "_" plus its code, so Enum.valueOf(MchntSt.class, "_" + code) maps a code
         * back, e.g. "9" gives _9, whose ordinal is 3.
         */
        _0("0","无效"),
        _1("1","有效"),
        _2("2","冻结"),
        _9("9","锁定");
        private String code;
        private String desc;
        private MchntSt(String code,String desc){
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
    /**商户操作员状态*/
    public static enum MchntUserSt {
        /**
         * Unlike MchntSt, _0 here means an initial operator rather than an invalid one, so equal
         * codes in the two tables do not mean the same state.
         */
        _0("0","初始"),
        _1("1","有效"),
        _2("2","禁用"),
        _9("9","锁定");
        private String code;
        private String desc;
        private MchntUserSt(String code,String desc){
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
    /**代理商状态*/
    public static enum AgentSt {
        /**
         * Reuses the codes and labels of MchntSt's first three entries but has no locked state, so
         * a merchant "9" has no AgentSt counterpart.
         */
        _0("0","无效"),
        _1("1","有效"),
        _2("2","冻结");
        private String code;
        private String desc;
        private AgentSt(String code,String desc){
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
    /**主键类型*/
    public static enum PrimaryKeyTp {
        _01("01","风控模块使用的主键"),
        _02("02","审核任务表使用的主键"),
        _03("03","商户代码自动生成序号"),
        _04("04","代理商代码自动生成序号");
        private String code;
        private String desc;
        private PrimaryKeyTp(String code,String desc){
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
    /**证件类型*/
    public static enum CertifyTp {
        /**
         * Only one certificate type is defined, so any other code has no constant here.
         */
        _01("01","身份证");
        private String code;
        private String desc;
        private CertifyTp(String code,String desc){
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
    /**记录操作类型*/
    public static enum OpType {
        /**
         * Codes are grouped by first digit: 0x for record changes and their submitted tasks, 1x
         * for review-task steps, 2x for file and batch transfer, 80 for confirmation and 9x for
         * system operations; new entries keep this grouping by taking a free code in the matching
         * block.
         */
        LOGIN("00","登录"),
        ADD("01","新增"),
        ADD_REQUEST("02","提交新增任务"),
        UPDATE("03","修改"),
        UPDATE_REQUEST("04","提交修改任务"),
        DELETE("05","删除"),
        DELETE_REQUEST("06","提交删除任务"),
        ADD_ALL("07","新增商户基本信息、清算信息、支付方式"),
        
        CHECK_START("10","审核任务操作-开始处理"),
        CHECK_CANCLE("11","审核任务操作-撤销"),
        CHECK_PASS("12","审核任务操作-审核通过"),
        CHECK_REFUSE("13","审核任务操作-审核拒绝"),
        
        UPLOAD_FILE("21","上传文件"),
        DOWNLOAD_FILE("22","文件下载"),
        BATCH_IMPORT("23","批量导入"),
        BATCH_EXPORT("24","批量导出"),
        
        CONFIRM("80","确认"),
        
        REFRESH_CACHE("91","刷新缓存"),
        RUN_BATCH("92","手动拉起批量任务"),
        QUARTZ_JOB_RUNNING("93","后台定时任务"),
        CALL_SERVICE("94","调用联机服务");
        private String code;
        private String desc;
        private OpType(String code,String desc){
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
    /**渠道状态*/
    public static enum ChnlSt {
        /**
         * Unlike MchntSt, code "2" here means disabled rather than frozen.
         */
        _0("0","无效"),
        _1("1","有效"),
        _2("2","禁用");
        private String code;
        private String desc;
        private ChnlSt(String code,String desc){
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
    /**对账结果*/
    public static enum AcctChkResult {
        /**
         * Only two outcomes exist: "1" reconciled and "2" held as a suspense entry.
         */
        _1("1","对账成功"),
        _2("2","挂账");
        private String code;
        private String desc;
        private AcctChkResult(String code,String desc){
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
    /**渠道费率等级*/
    public static enum ChnlFeeLevel {
        /**
         * Codes step by ten and rise with the level; being equal-length strings they also sort in
         * level order, e.g. "10" < "20" < "30" by compareTo.
         */
        _10("10","低"),
        _20("20","中"),
        _30("30","高");
        private String code;
        private String desc;
        private ChnlFeeLevel(String code,String desc){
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
    /**地域层级*/
    public static enum RegionLvl {
        /**
         * Codes rise as the region narrows, from province or municipality at "1" to district or
         * county at "3".
         */
        _1("1","省/直辖市"),
        _2("2","市"),
        _3("3","区/县");
        private String code;
        private String desc;
        private RegionLvl(String code,String desc){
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
    /**报表类型*/
    public static enum RptTp {
        _1("1","日报");
        private String code;
        private String desc;
        private RptTp(String code,String desc){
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
    /**来源*/
    public static enum Src {
        /**
         * Src and Site codes equal their constant names, so Src.valueOf(code) works directly, e.g.
         * "MER" gives MER.
         */
        BM("BM","运营后台"),
        MER("MER","商户平台");
        private String code;
        private String desc;
        private Src(String code,String desc){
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
    /**部署站点*/
    public static enum Site {
        /**
         * Each code equals its name, so Site.valueOf(code) resolves it and throws
         * IllegalArgumentException for an unknown code.
         */
        LL("LL","样例站A"),
        XP("XP","样例站B"),
        GZ("GZ","样例站C"),
        PP("PP","样例站D"),
        DEV("DEV","本机"),
        TT("TT","测试支付站");
        private String code;
        private String desc;
        private Site(String code,String desc){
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
