/*
 * Holds the management platform's fixed code tables as nested enums. Every constant pairs a short
 * string code with a Chinese display text. Both are set once by the constructor and read through
 * getCode and getDesc. The class defines no lookup from a code back to its constant, so code that
 * has only a code string must scan values() itself. Several tables put hierarchy inside the code
 * text: group entries carry a prefix of their members' codes, and one table packs several codes
 * into a single semicolon-separated string.
 */
package com.evvibex.payment.common.enums;

/**
 * 管理平台 参数
 */
public class BmEnums {

    /**
     * Each constant names one of three timestamps, by its description the update time, creation
     * time or merchant order time, that a time query uses. Each code is a short string.
     */
    public enum TimeQryMethod {
        ByUpdateTs("UpdTS", "以交易 更新时间 查询"),
        ByCrtateTs("CrtTS", "以交易 创建时间 查询"),
        ByOrderTime("OrdDT", "以商户 订单时间 查询");
        private String code;
        private String desc;

        TimeQryMethod(String code, String desc) {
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

    /**
     * Codes are balance or counter names written out in full rather than numeric codes. The last
     * three name running totals for the current day rather than balances.
     */
    public enum QryMethod {
        ByRealAvailableBalance("RealAvailableBalance", "以实际可代付金额 查询"),
        ByAvailableBalance("AvailableBalance", "以可代付金额 查询"),
        ByFrozenBalance("FrozenBalance", "以冻结金额 查询"),
        ByFrozenT1Balance("FrozenT1Balance", "以T1账户金额 查询"),
        ByDayTxnAmt("DayTxnAmt", "以当日累计交易额 查询"),
        ByDayWithdrawAmt("DayWithdrawAmt", "以当日累计提现金额 查询"),
        ByDayTxnCount("DayTxnCount", "以当日累计交易笔数 查询");
        private String code;
        private String desc;

        QryMethod(String code, String desc) {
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

    /**
     * Codes are two-digit strings whose declaration order is not their numeric order. PeddingAppr
     * ("91") sits between Requested ("10") and Ordered ("11"), so ordinal() or values() order must
     * not be used to compare codes. The three 3x codes are the end states, and Other is described
     * as already ended.
     */
    public enum OrderState {
        Init("00", "初始状态"),
        Requested("10", "交易请求"),
        PeddingAppr("91", "等待審核"),
        Ordered("11", "交易已建立"),
        Started("20", "交易处理中"),
        OK("31", "交易成功"),
        Failed("32", "交易失败"),
        Other("33", "其他状态(已结束)");
        private String code;
        private String desc;

        OrderState(String code, String desc) {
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

    /**
     * Codes skip "02", so they are not consecutive and cannot be derived from ordinal().
     */
    public enum TxnSourceForSel {
        GATEWAY("01", "接口"),
        MER("03", "商户平台"),
        BM("04", "管理平台");
        private String code;
        private String desc;

        TxnSourceForSel(String code, String desc) {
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

    /**
     * Codes form a prefix tree. "01" is the all-payments entry, each three-digit group code such
     * as "013" is the prefix of its four-digit members ("0131" to "0135"), and every four-digit
     * code here starts with "01". The 018x and 019x entries after the second separator have no
     * group heading. Declaration order is the listing order, and the "--" and "---" separators and
     * bracketed headings are ordinary constants, so iterating values() returns them too unless
     * they are skipped.
     */
    public enum TxnPayTypesForSel {
        _01XX("01", "【所有支付】"),
        _SPLITE1("--", "------------"),
        _WEB("012", "【网银快捷】"),
        _0121("0121", "网银支付"),
        _0122("0122", "快捷支付"),
        _0123("0123", "云闪支付"),
        _0125("0125", "信用卡支付"),
        _SCAN("013", "【扫码支付】"),
        _0131("0131", "微信扫码支付"),
        _0132("0132", "支付宝扫码支付"),
        _0133("0133", "QQ扫码支付"),
        _0134("0134", "云闪付扫码支付"),
        _0135("0135", "京东扫码支付"),
        _H5("014", "【H5支付】"),
        _0141("0141", "微信支付H5"),
        _0142("0142", "支付宝支付H5"),
        _0143("0143", "QQ支付H5"),
        _0144("0144", "云闪付支付H5"),
        _0145("0145", "京东支付H5"),
        _PSCAN("015", "【预充值扫码支付】"),
        _0151("0151", "预充值 微信扫码支付"),
        _0152("0152", "预充值 支付宝扫码支付"),
        _0153("0153", "预充值 QQ扫码支付"),
        _0154("0154", "预充值 云闪付扫码支付"),
        _0155("0155", "预充值 京东扫码支付"),
        _PH5("016", "【预充值H5支付】"),
        _0161("0161", "预充值 微信支付H5"),
        _0162("0162", "预充值 支付宝支付H5"),
        _0163("0163", "预充值 QQ支付H5"),
        _0164("0164", "预充值 云闪付支付H5"),
        _0165("0165", "预充值 京东支付H5"),
        _SPLITE2("---", "-----------"),
        _0181("0181","BP充值"),
        _0182("0182","BP充值(含商户单号)"),
        _0191("0191", "电汇自充"),
        _0192("0192", "B2C网银"),
        _0193("0193", "B2B网银");

        private String code;
        private String desc;

        TxnPayTypesForSel(String code, String desc) {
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

    /**
     * Same prefix pattern: "52" is the prefix of all three single-type codes "5210", "5220" and
     * "5250".
     */
    public enum TxnDaifuTypesForSel {
        _52XX("52", "【所有代付】"),
        _5210("5210", "单笔代付"),
        _5220("5220", "平台提现"),
        _5250("5250", "BP提现");

        private String code;
        private String desc;

        TxnDaifuTypesForSel(String code, String desc) {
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


    /**
     * Starts with the all-withdrawal entry "52" but carries none of the individual 52xx codes.
     * After it, the constant names and codes match TxnPayTypesForSel one for one, though not every
     * description does (_WEB reads differently). A change to either payment list therefore needs a
     * matching change to the other.
     */
    public enum TxnTypesForSel {
        _52XX("52", "【所有代付】"),
        _01XX("01", "【所有支付】"),
        _SPLITE1("--", "------------"),
        _WEB("012", "【网银快捷H5】"),
        _0121("0121", "网银支付"),
        _0122("0122", "快捷支付"),
        _0123("0123", "云闪支付"),
        _0125("0125", "信用卡支付"),
        _SCAN("013", "【扫码支付】"),
        _0131("0131", "微信扫码支付"),
        _0132("0132", "支付宝扫码支付"),
        _0133("0133", "QQ扫码支付"),
        _0134("0134", "云闪付扫码支付"),
        _0135("0135", "京东扫码支付"),
        _H5("014", "【H5支付】"),
        _0141("0141", "微信支付H5"),
        _0142("0142", "支付宝支付H5"),
        _0143("0143", "QQ支付H5"),
        _0144("0144", "云闪付支付H5"),
        _0145("0145", "京东支付H5"),
        _PSCAN("015", "【预充值扫码支付】"),
        _0151("0151", "预充值 微信扫码支付"),
        _0152("0152", "预充值 支付宝扫码支付"),
        _0153("0153", "预充值 QQ扫码支付"),
        _0154("0154", "预充值 云闪付扫码支付"),
        _0155("0155", "预充值 京东扫码支付"),
        _PH5("016", "【预充值H5支付】"),
        _0161("0161", "预充值 微信支付H5"),
        _0162("0162", "预充值 支付宝支付H5"),
        _0163("0163", "预充值 QQ支付H5"),
        _0164("0164", "预充值 云闪付支付H5"),
        _0165("0165", "预充值 京东支付H5"),
        _SPLITE2("---", "-----------"),
        _0181("0181","BP充值"),
        _0182("0182","BP充值(含商户单号)"),
        _0191("0191", "电汇自充"),
        _0192("0192", "B2C网银"),
        _0193("0193", "B2B网银");


        private String code;
        private String desc;

        TxnTypesForSel(String code, String desc) {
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





    /**
     * Each code is a semicolon-joined list of AccOperTp codes, so splitting on ";" gives the
     * members. For example, TRANSFER "61;62;63;64;65;66;67;68" yields the eight operations _61 to
     * _68, while TRANS_INCOME "00" yields one. Codes 20, 71 to 77, 90 and 99 appear in no group,
     * so even selecting every catalog leaves those operations out.
     */
    public enum AccOperTpCatalog {
        TRANS_INCOME("00", "交易-消费"),
        TRANS_WITHDRAW("31;32;33", "交易-代付"),
        TRANSADJUST_INCOME("11;12;13;14", "交易调整-消费"),
        TRANSADJUST_WITHDRAW("16;17;18;19", "交易调整-代付"),
        SATTLE("51;52", "馀额结转(D0/T1)"),
        TRANSFER("61;62;63;64;65;66;67;68", "跨帐户转帐"),
        ADJUST("40;41;42;43;45;46", "其他调帐")

        ;
        private String code;
        private String desc;

        AccOperTpCatalog(String code, String desc) {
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
    // 61,62,63,64,65,66,67,68跨帐户转账
    // 31,32,33,代付
    // 52 T1结转
    //
    // 11 消费交易：处理中->失败
    // 12 消费交易：处理中->成功
    // 13 消费交易：失败->成功
    // 14 消费交易：成功->失败
    // 16 代付交易：处理中->成功
    // 17 代付交易：处理中->失败
    // 18 代付交易：失败->成功
    // 19 代付交易：失败->成功(扣款)
    // 20 代付交易：成功->失败
    // 31 代付请求-预扣款
    // 32 代付成功-扣款
    // 33 代付失败-取消扣款
    public enum AccOperTp {
        /**
         * Constants are grouped by purpose rather than numeric order, so reordering them changes
         * nothing. Changing a code string, however, changes which operation it names and breaks
         * the matching entry inside an AccOperTpCatalog list.
         */
        _00("00", "收入-消费"),
        _40("40", "调整-冻结"),
        _41("41", "调整-扣除冻结金额"),
        _42("42", "调整-解冻"),
        _43("43", "调整-增加冻结金额"),
        _45("45", "调整-T1付馀额冻结"),
        _46("46", "调整-T1馀额解冻"),
        _51("51", "馀额结转"),
        _52("52", "T1结转"),

        /**
         * 31, 32 and 33 form one withdrawal's balance cycle. By their descriptions, 31 pre-deducts
         * the amount at request, then 32 confirms the deduction on success or 33 cancels it on
         * failure.
         */
        _31("31", "代付请求-预扣款"),
        _32("32", "代付成功-扣款"),
        _33("33", "代付失败-取消扣款"),

        /**
         * 11 to 14 adjust consumption transactions and 16 to 20 adjust withdrawals after a state
         * change. 20 belongs to neither TRANSADJUST catalog group.
         */
        _11("11", "消费交易：处理中->失败"),
        _12("12", "消费交易：处理中->成功"),
        _13("13", "消费交易：失败->成功"),
        _14("14", "消费交易：成功->失败"),
        _16("16", "代付交易：处理中->成功"),
        _17("17", "代付交易：处理中->失败"),
        _18("18", "代付交易：失败->成功"),
        _19("19", "代付交易：失败->成功(扣款)"),
        _20("20", "代付交易：成功->失败"),

        /**
         * Transfers run as request and confirmation pairs, named by their descriptions. 61 and 62
         * move B0 or B1 out toward F0 and are confirmed by 65 and 66. 63 and 64 add to F0 for an
         * inbound move and are confirmed by 67 and 68 into B0 or B1.
         */
        _61("61", "B0转出请求：B0->F0 "),
        _62("62", "B1转出请求：B1->F0"),
        _63("63", "转入B0请求：F0+"),
        _64("64", "转入B1请求：F0+"),
        _65("65", "B0转出确认：F0-"),
        _66("66", "B1转出确认：F0-"),
        _67("67", "转入B0确认：F0->B0"),
        _68("68", "转入B1确认：F0->B1"),
        /**
         * 71 to 73 pre-deduct, take or refund the fee for a transaction, and 74 to 77 record later
         * state changes. None of 71 to 77 belongs to any AccOperTpCatalog group.
         */
        _71("71", "交易请求，预扣手续费"),
        _72("72", "交易成功，扣除手续费"),
        _73("73", "交易失败，退还手续费"),
        _74("74", "交易：处理中->成功"),
        _75("75", "交易：处理中->失败"),
        _76("76", "交易：失败->成功"),
        _77("77", "交易：失败->成功(扣除手续费)"),
        /**
         * 90 resets the daily running totals, and 99 marks an operation with no defined type.
         */
        _90("90", "重置日累计额"),
        _99("99", "未定义")
        ;
        private String code;
        private String desc;

        AccOperTp(String code, String desc) {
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

    // 管理员状态
    public enum UserSt {
        /**
         * Codes are single characters: "0" is invalid and "1" is valid.
         */
        ST_0("0", "无效"),
        ST_1("1", "有效")
        ;
        private String code;
        private String desc;

        UserSt(String code, String desc) {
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

    // 代理商状态
    public enum AgentSt {
        /**
         * Uses the same "0" and "1" as UserSt plus "2" for frozen. A check for code "1" alone
         * therefore treats a frozen agent the same as an invalid one.
         */
        ST_0("0", "无效"),
        ST_1("1", "有效"),
        ST_2("2", "冻结")
        ;
        private String code;
        private String desc;

        AgentSt(String code, String desc) {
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


    // 功能码定义
    public enum FuncInfo {
        // 功能码，功能名
        _1000010000("1000010000", "商户信息管理"),
        /**
         * Codes are ten-character strings kept as text, so leading zeros as in "0000000000"
         * survive, and "ZZZZZZZZZZ" is not numeric, so codes must be compared as strings.
         * _1100020000 and _1100030000 share one description, so a description alone does not
         * identify a function.
         */
        _1001010000("1001010000", "机构信息管理"),
        _1000020000("1000020000", "商户终端管理"),
        _1000030000("1000030000", "渠道商户映射管理"),
        _1000040000("1000040000", "批量导入商户"),
        _1000050000("1000050000", "商户清算信息管理"),
        _1000060000("1000060000", "商户交易权限组管理"),
        _1000070000("1000070000", "商户账户管理"),
        _1000080000("1000080000", "代理商基本信息管理"),
        _1000090000("1000090000", "代理商分润信息管理"),

        _1100010000("1100010000", "终端管理"),
        _1100020000("1100020000", "终端签到信息查询"),
        _1100030000("1100030000", "终端签到信息查询"),
        _1100040000("1100040000", "渠道虚拟终端管理"),

        _2000010000("2000010000", "渠道管理"),
        _2000020000("2000020000", "路由管理"),
        _2001000000("2001000000", "资金池管理"),
        _6001030000("6001030000", "电汇收款卡管理"),
        _7000010000("7000010000", "风控规则名单组管理"),
        _7000020000("7000020000", "风控规则名单配置管理"),
        _7000030000("7000030000", "限额规则配置管理"),

        _8000010000("8000010000", "渠道虚拟商户清算信息管理"),
        _8000060000("8000060000", "清算对账批量任务管理"),
        _8000070000("8000070000", "商户清算记录管理"),
        _8000080000("8000080000", "划款文件管理"),
        _8000090000("8000090000", "ICPAY对账总体情况查询"),
        _8000100000("8000100000", "ICPAY对账结果管理"),
        _8000110000("8000110000", "代理商分润结果查询"),
        _8000120000("8000120000", "代理商分润记录查询"),
        _8000130000("8000130000", "代理商划款文件管理"),
        _8000140000("8000140000", "代理商对账文件管理"),

        _9000010000("9000010000", "审核任务管理"),

        _9100010000("9100010000", "批量任务管理"),

        _9200010000("9200010000", "批量报表下载"),
        _9200020000("9200020000", "数据统计批量任务"),

        _9900020000("9900020000", "角色管理"),
        _9900030000("9900030000", "用户管理"),
        _9900050000("9900050000", "缓存管理"),
        _0000000000("0000000000", "系统操作"),
        _ZZZZZZZZZZ("ZZZZZZZZZZ", "后台定时任务")

        ;

        private String code;
        private String desc;

        FuncInfo(String code, String desc) {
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

    // 币种类型
    public enum CurrCdType{
        /**
         * Codes are the ISO 4217 numeric currency codes (156 for yuan, 764 for baht, 704 for
         * dong), held as strings.
         */
        CNY("156","人民币"),
        THB("764","泰铢"),
        VND("704","越南盾");

        private String code;
        private String desc;

        CurrCdType(String code, String desc) {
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
