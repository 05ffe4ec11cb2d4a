/*
 * Defines the fixed vocabulary of the risk-control module as shared constants. It covers the
 * platform a message came from (Source), the action being checked (Event), the outcome (Result)
 * and the cause (Reason). Each Reason is tagged with a ReasonType code, either "common" or "risk",
 * and Fields names the string keys of a risk data record. Every nested class except Fields extends
 * ListBasedEnum and builds its constants from a code plus a Chinese description. Event, Result and
 * Reason add a typed values() that asks ListBasedEnum for the class's constants. The only
 * per-instance state added here is Reason's type string.
 */
package com.evvibex.payment.risk;

import com.evvibex.payment.common.enums.ListBasedEnum;

/**
 * 风险控制
 */
public class RISK {

    /**
     * 消息来源
     */
    public static class Source extends ListBasedEnum {

        /**
         * Each constant passes its code first and its description second. Matching against these
         * sources must use the code string, which can differ from the constant name: TXN_GATEWAY
         * has the code "TXN.GW" and TXN_INTER_GATEWAY has "TXN.GW.IN".
         */
        public static final Source MER = new Source("MER", "商户平台");
        public static final Source AGENT = new Source("AGENT", "代理商平台");
        public static final Source ORGAN = new Source("ORGAN", "机构平台");
        public static final Source BM = new Source("BM", "运营后台");
        public static final Source TXN_GATEWAY = new Source("TXN.GW", "网关");
        public static final Source TXN_INTER_GATEWAY = new Source("TXN.GW.IN", "内部网关");
        public static final Source TXN_CONTROL = new Source("TXN.TC", "交易核心");
        public static final Source TXN_SECURE = new Source("TXN.SR", "安控核心");

        /**
         * Because ListBasedEnum is declared per subclass here, each nested class fixes its own
         * serial version, so serialized constants stay readable as long as this value is
         * unchanged.
         */
        private static final long serialVersionUID = 1L;

        /**
         * The no-argument constructor gives no code or description and leaves both to whatever
         * ListBasedEnum's own no-argument constructor sets.
         */
        public Source() {
            super();
        }

        /**
         * This constructor is public, so code outside this file can create sources beyond the
         * eight constants declared above.
         */
        public Source(String code, String desc) {
            super(code, desc);
        }
    }

    /**
     * 原因类型
     */
    public static class ReasonType extends ListBasedEnum {

        /**
         * Only these two types are declared, and Reason stores the code of one of them ("common"
         * or "risk") as a plain string rather than the object.
         */
        public static final ReasonType Common = new ReasonType("common", "一般");
        public static final ReasonType Risk = new ReasonType("risk", "风控");

        private static final long serialVersionUID = 1L;

        public ReasonType() {
            super();
        }

        /**
         * Unlike the public two-argument constructors of Source, Event, Result and Reason, this
         * one is protected. Only this class, its subclasses or the com.evvibex.payment.risk
         * package can create a typed ReasonType with a code.
         */
        protected ReasonType(String code, String desc) {
            super(code, desc);
        }
    }

    /**
     * 事件
     */
    public static class Event extends ListBasedEnum {

        /**
         * Event codes are lower-case, dot-separated strings grouped by area (session, login,
         * merchant, channel, route, cash pool, transaction request). Stored or compared events
         * must use the exact code string given here, not one rebuilt from the constant name.
         */
        public static final Event SessionCheck = new Event("session.check", "资源请求");
        public static final Event GAuthCodeCheckBind = new Event("ga.bind", "綁定谷歌验证码");
        public static final Event GAuthCodeCheck = new Event("ga.check", "校验谷歌验证码");
        public static final Event PwdCheck = new Event("pwd.check", "校验密码");
        public static final Event Login = new Event("login", "登入");
        public static final Event Security_Init = new Event("security.init", "安全设置初始化");

        public static final Event Change_Pwd = new Event("chnage.pwd", "變更密碼");

        public static final Event Payment = new Event("payment", "充值请求");
        public static final Event Withdraw = new Event("withdraw", "代付请求");
        public static final Event Withdraw_Batch = new Event("withdraw.batch", "批量代付请求");
        public static final Event Withdraw_Bankcard_Add = new Event("withdraw.bankcard.add", "代付银行卡白名单新增");
        public static final Event Withdraw_Bankcard_Del = new Event("withdraw.bankcard.del", "代付银行卡白名单删除");
        public static final Event Transfer = new Event("transfer", "转账请求");
        public static final Event Transfer_WhiteList_Add = new Event("transfer.whitelist.add", "商户转账白名单新增");
        public static final Event Payment_CardList_Add = new Event("payment.cardlist.add", "充值常用自充卡新增");
        public static final Event Payment_CardList_Del = new Event("payment.cardlist.del", "充值常用自充卡删除");

        public static final Event Gen_Mac_Key = new Event("gen.mac.key", "重置安全密钥");

        public static final Event User_Id_Add = new Event("user.id.add", "登入账号新增");
        public static final Event User_Id_Modify = new Event("user.id.modify", "登入账号修改");
        public static final Event User_Id_Del = new Event("user.id.del", "登入账号删除");

        public static final Event User_Id_Disable = new Event("user.id.disable", "登入账号禁用");
        public static final Event User_Id_Enable = new Event("user.id.enable", "登入账号解除禁用");

        public static final Event Login_Bm = new Event("login.bm", "BM登入");

        public static final Event Mchnt_Add = new Event("mchnt.add", "商户新增");
        public static final Event Mchnt_Modify = new Event("mchnt.modify", "商户修改");
        public static final Event Mchnt_Del = new Event("mchnt.del", "商户删除");

        /**
         * The ".ob" suffix separates the reserved-balance adjustment (保留余额) from the plain account
         * adjustment. They are distinct codes, so a prefix match on "mchnt.account.adjust" would
         * take in both.
         */
        public static final Event Mchnt_Account_Adjust = new Event("mchnt.account.adjust", "商户账户调整");

        public static final Event Mchnt_Account_Adjust_Ob = new Event("mchnt.account.adjust.ob", "商户账户调整保留余额");

        public static final Event Mchnt_Algorithm_Add = new Event("mchnt.algorithm.add", "商户计费方式新增");
        public static final Event Mchnt_Algorithm_Modify = new Event("mchnt.algorithm.modify", "商户计费方式修改");
        public static final Event Mchnt_Algorithm_Del = new Event("mchnt.algorithm.del", "商户计费方式删除");

        public static final Event Chnl_Mchnt_Add = new Event("chnl.mchnt.add", "渠道商户新增");
        public static final Event Chnl_Mchnt_Modify = new Event("chnl.mchnt.modify", "渠道商户修改");
        public static final Event Chnl_Mchnt_Del = new Event("chnl.mchnt.del", "渠道商户删除");

        public static final Event Chnl_Mchnt_TransParam_Add = new Event("chnl.mchnt.transparam.add", "渠道商户计费方式新增");
        public static final Event Chnl_Mchnt_TransParam_Modify = new Event("chnl.mchnt.transparam.modify", "渠道商户计费方式修改");
        public static final Event Chnl_Mchnt_TransParam_Del = new Event("chnl.mchnt.transparam.del", "渠道商户计费方式删除");

        public static final Event Chnl_Mchnt_Account_Adjust = new Event("chnl.mchnt.account.adjust", "渠道商户账户调整");
        public static final Event Chnl_Mchnt_Account_Adjust_Ob = new Event("chnl.mchnt.account.adjust.ob", "渠道商户账户调整保留余额");

        public static final Event Route_Add = new Event("route.add", "路由表新增");
        public static final Event Route_Modify = new Event("route.modify", "路由表修改");
        public static final Event Route_Del = new Event("route.del", "路由表删除");

        public static final Event Route_Batch_Add = new Event("route.batch.add", "路由表批量新增");
        public static final Event Route_Batch_Modify = new Event("route.batch.modify", "路由表批量修改");
        public static final Event Route_Batch_Del = new Event("route.batch.del", "路由表批量删除");

        public static final Event Cashpool_Add = new Event("cashpool.add", "资金池新增");
        public static final Event Cashpool_Modify = new Event("cashpool.modify", "资金池修改");
        public static final Event Cashpool_Del = new Event("cashpool.del", "资金池删除");

        public static final Event Mer_Cashpool_Add = new Event("mer.cashpool.add", "小商户资金池新增");
        public static final Event Mer_Cashpool_Modify = new Event("mer.cashpool.modify", "小商户资金池修改");
        public static final Event Mer_Cashpool_Del = new Event("mer.cashpool.del", "小商户资金池删除");

        public static final Event Mer_Cashpool_Batch_Add = new Event("mer.cashpool.batch.add", "小商户资金池批量新增");
        public static final Event Mer_Cashpool_Batch_Modify = new Event("mer.cashpool.batch.modify", "小商户资金池批量修改");
        public static final Event Mer_Cashpool_Batch_Del = new Event("mer.cashpool.batch.del", "小商户资金池批量删除");

        public static final Event Chnl_Cashpool_Add = new Event("chnl.cashpool.add", "资金池配置新增");
        public static final Event Chnl_Cashpool_Modify = new Event("chnl.cashpool.modify", "资金池配置修改");
        public static final Event Chnl_Cashpool_Del = new Event("chnl.cashpool.del", "资金池配置删除");

        public static final Event Chnl_Cashpool_Enable = new Event("chnl.cashpool.enable", "资金池配置启用");
        public static final Event Chnl_Cashpool_Disable = new Event("chnl.cashpool.disable", "资金池配置停用");

        public static final Event Resend_Notify = new Event("resend.notify", "补发通知");

        public static final Event Offpay_Appr = new Event("offpay.appr", "电汇自充审核");

        public static final Event Risklist_Item_Add = new Event("risklist.item.add", "风控规则名单配置新增");
        public static final Event Risklist_Item_Modify = new Event("risklist.item.modify", "风控规则名单配置修改");
        public static final Event Risklist_Item_Del = new Event("risklist.item.del", "风控规则名单配置删除");

        public static final Event Risklist_Massitem_Add = new Event("risklist.massitem.add", "风控规则黑名单新增");
        public static final Event Risklist_Massitem_Del = new Event("risklist.massitem.del", "风控规则黑名单删除");

        public static final Event Sys_Settle_Profit_Bank_Add = new Event("sys.settle.profit.bank.add", "分润打款银行新增");
        public static final Event Sys_Settle_Profit_Bank_Modify = new Event("sys.settle.profit.bank.modify", "分润打款银行修改");
        public static final Event Sys_Settle_Profit_Bank_Del = new Event("sys.settle.profit.bank.del", "分润打款银行删除");

        public static final Event Agent_Profit_Withdraw_Add = new Event("agent.profit.withdraw.add", "分润打款新增");
        public static final Event Agent_Profit_Withdraw_Modify = new Event("agent.profit.withdraw.modify", "分润打款修改");
        public static final Event Agent_Profit_Withdraw_Del = new Event("agent.profit.withdraw.del", "分润打款删除");
        public static final Event Agent_Profit_Withdraw_Enable = new Event("agent.profit.withdraw.enable", "分润打款批量开启/关闭");

        public static final Event TxnReq_Validation = new Event("txn.req.validation", "请求报文检查");

        /**
         * TxnReq_To_Chnl and the next constant share the same description, so only their codes
         * ("txn.req.to.channel" versus "txn.req.redirect.to.channel") tell them apart in logs or
         * lookups.
         */
        public static final Event TxnReq_To_Chnl = new Event("txn.req.to.channel", "报文请求至上游");

        public static final Event TxnReq_Redirect_To_Chnl = new Event("txn.req.redirect.to.channel", "报文请求至上游");

        public static final Event TxnReq_Risk_Check = new Event("txn.req.risk.check", "请求报文风险检查");
        public static final Event TxnReq_Route = new Event("txn.req.route", "寻找交易路由");

        public static final Event Txn_State_Result = new Event("txn.state.result", "更新交易结果");

      public static final Event Risk_Temp_Block = new Event("risk.temp.block", "暂时风控");
      public static final Event Risk_Temp_Unblock = new Event("risk.temp.unblock", "解除暂时风控");


        private static final long serialVersionUID = 1L;

        /**
         * This static values() hides any inherited one and calls allValues through the Login
         * constant. The zero-length Event array argument lets the call return an Event[] rather
         * than an array of the base type; Source and ReasonType declare no such method.
         */
        public static Event[] values() {
            return Login.allValues(new Event[0]);
        }

        public Event(String code, String desc) {
            super(code, desc);
        }

        public Event() {
            super();
        }

    }

    /**
     * 事件处理结果
     */
    public static class Result extends ListBasedEnum {
        private static final long serialVersionUID = 1L;

        /**
         * None means no result yet (尚无结果) and is separate from Finished (已结束), so a completed
         * event and a not-yet-decided one carry different codes.
         */
        public static final Result None = new Result("none", "尚无结果");

        public static final Result Ok = new Result("ok", "成功");

        public static final Result Failed = new Result("failed", "失败");

        public static final Result Error = new Result("error", "错误");

        public static final Result Finished = new Result("finished", "已结束");

        public Result() {
            super();
        }

        public Result(String code, String desc) {
            super(code, desc);
        }

        /**
         * Same pattern as Event.values(): it goes through the None constant with an empty Result
         * array so the returned array is typed Result[].
         */
        public static Result[] values() {
            return None.allValues(new Result[0]);
        }
    }

    /**
     * 原因
     */
    public static class Reason extends ListBasedEnum {
        private static final long serialVersionUID = 1L;

        /**
         * None, Unknow and Exception use the two-argument constructor, so getReasonType() reports
         * "common" for them.
         */
        public static final Reason None = new Reason("none", "无原因");

        public static final Reason Unknow = new Reason("Unknow", "不明原因");

        public static final Reason Exception = new Reason("Exception", "例外");

        public static final Reason Exception_HttpRespCode = new Reason("Exception.httpRespCode", "图形码验证重複");

        public static final Reason WhiteList = new Reason("whiteList", "白名单检查失败");
        public static final Reason WhiteList_IP = new Reason("whiteList.ip", "IP白名单检查失败");
        public static final Reason WhiteList_BankCard = new Reason("whiteList.bankcard", "銀行卡白名单检查失败");
        public static final Reason WhiteList_Transfer = new Reason("whiteList.transfer", "转账白名单检查失败");

        public static final Reason Disabled = new Reason("disabled", "已除能");
        public static final Reason Locked = new Reason("locked", "已被锁定");

        public static final Reason Verify_Passwd = new Reason("verify.passwd", "密码验证");

        public static final Reason Verify_Otp = new Reason("verify.otp", "单次验证");

        public static final Reason Verify_Captcha = new Reason("verify.captcha", "图形码验证");

        public static final Reason Duplicate_Captcha = new Reason("duplicate.captcha", "图形码验证重複");

        public static final Reason InvalidInfo = new Reason("invalid.info", "讯息不合法");


        /**
         * Passing ReasonType.Risk routes through the ReasonType constructor, which stores its
         * code, so Risk.getReasonType() returns "risk"; the same holds for Risk_Freq through
         * Invaild_Siteid below.
         */
        public static final Reason Risk = new Reason(ReasonType.Risk, "risk", "风控");

        public static final Reason Risk_Freq = new Reason(ReasonType.Risk, "risk.freq", "超频风控");

        public static final Reason Risk_Count = new Reason(ReasonType.Risk, "risk.count", "超次风控");

        public static final Reason Risk_Amount = new Reason(ReasonType.Risk, "risk.amount", "超额风控");

        public static final Reason Risk_Accumulation = new Reason(ReasonType.Risk, "risk.accumulation", "累加值风控");

        public static final Reason Access_denied = new Reason(ReasonType.Risk, "denied.access", "存取限制");

        public static final Reason Permission_denied = new Reason(ReasonType.Risk, "denied.permission", "权限不足");

        public static final Reason Invaild_Siteid = new Reason(ReasonType.Risk, "invaild.siteid", "站点ID不合法");

        /**
         * The TxnReq_ reasons use the two-argument constructor and so are typed "common" even
         * though they describe failed transaction checks. For example, TxnReq_Txn_Amount_Limit
         * reports "common", while Risk_Amount reports "risk".
         */
        public static final Reason TxnReq_Format_Error = new Reason("txn.req.format.error", "请求报文格式错误");

        public static final Reason TxnReq_TxnType_Error = new Reason("txn.req.type.error", "请求报文类型错误");

        public static final Reason TxnReq_TxnTime_Error = new Reason("txn.req.time.error", "请求报文时间错误");

        public static final Reason TxnReq_Mac_Vzalidtion_Error = new Reason("txn.req.mac.error", "报文MAC验证失败");

        public static final Reason TxnReq_Invalid_Mchnt =  new Reason("txn.req.mchnt.invalid", "商户信息无效");

        public static final Reason TxnReq_Invalid_Mchnt_Config =  new Reason("txn.req.mchnt.conf.invalid", "商户参数配置无效");

        public static final Reason TxnReq_Invalid_Mchnt_Permission =  new Reason("txn.req.mchnt.perm.denied", "商户交易权限不足");

        public static final Reason TxnReq_Invalid_Txn_Amount =  new Reason("txn.req.amount.invalid", "交易金额无效");

        public static final Reason TxnReq_Txn_Amount_Limit = new Reason("txn.req.amount.limit", "交易金额超过上限");

        public static final Reason TxnReq_Txn_Amount_Limit_Daily =  new Reason("txn.req.amount.limit.daily", "交易金额超过日累计上限");

        public static final Reason TxnReq_Txn_AvailableBalance_Limit =  new Reason("txn.req.amount.limit.balance", "余额不足");
        public static final Reason TxnReq_Txn_AvailableBalance_Recharge_Limit =  new Reason("txn.req.amount.limit.balance.recharge", "预充手续费馀额");

        public static final Reason TxnReq_Txn_Time_Limit =  new Reason("txn.req.time.limit", "交易时段限制");

        public static final Reason Txn_DataQuery_Error = new Reason("txn.db.qry.error", "交易查询错误");

        public static final Reason Txn_State_Changed = new Reason("txn.state.changed", "交易状态改变");

        public static final Reason Connection_Failed = new Reason("connection.failed", "连线失败");

        public static final Reason Connection_Error = new Reason("connection.error", "连线异常");

        public static final Reason Request_Error = new Reason("request.error", "请求异常");


        /**
         * Although its code begins with "risk.", this reason is built without a ReasonType and is
         * typed "common". Telling risk reasons apart must therefore use getReasonType(), not a
         * code prefix.
         */
        public static final Reason Risk_Check_Failed = new Reason("risk.check.failed", "风控检查异常");

        public static final Reason Risk_Black_Ip = new Reason(ReasonType.Risk, "risk.black.ip", "请求IP黑名单");

        public static final Reason Risk_Black_Mer = new Reason(ReasonType.Risk, "risk.black.mer", "请求商户为黑名单");

        public static final Reason Risk_Black_Mer_User = new Reason(ReasonType.Risk,  "risk.black.mer.user", "商户之用户为黑名单");

        public static final Reason Risk_Black_BitAddr = new Reason(ReasonType.Risk, "risk.black.bit.addr", "提币地址为黑名单");

        public static final Reason Risk_Invalid_White_Ip = new Reason(ReasonType.Risk, "risk.invalid.white.ip", "请求IP白名单检查失败");

        public static final Reason Risk_Invalid_Ip = new Reason(ReasonType.Risk, "risk.invalid.ip", "请求IP检查失败");

        /**
         * The bank codes nest: "risk.black.bankacc", "risk.black.bankacc.num" and
         * "risk.black.bankacc.num.bin" all start with the first. A prefix test for the account
         * blacklist would also catch the card and card-BIN blacklists.
         */
        public static final Reason Risk_Black_BankCard = new Reason(ReasonType.Risk, "risk.black.bankacc.num", "银行卡黑名单");

        public static final Reason Risk_Black_BankAcc = new Reason(ReasonType.Risk, "risk.black.bankacc", "银行帐户黑名单");

        public static final Reason Risk_Black_BankCardBin = new Reason(ReasonType.Risk, "risk.black.bankacc.num.bin", "银行卡BIN黑名单");

        public static final Reason Risk_Black_BankAccName = new Reason(ReasonType.Risk, "risk.black.bankacc.name", "银行户名黑名单");

        public static final Reason Risk_Invalid_White_BankAcc = new Reason(ReasonType.Risk, "risk.invalid.white.bankacc", "银行帐户白名单检查失败");

        /**
         * This initializer runs after ListBasedEnum's constructor and before each constructor
         * body. Constructors that take no type keep "common", and the three-argument constructor
         * then overwrites it. It holds a code string, not a ReasonType, so any string can end up
         * here.
         */
        private String type = ReasonType.Common.getCode();

        /**
         * Returns the stored code string, for example "risk" for Risk_Freq and "common" for
         * Connection_Failed.
         */
        public String getReasonType() {
            return this.type;
        }

        /**
         * Stores the given string as the type without checking it against ReasonType codes. The
         * constants are shared static instances, so calling this on one of them changes the type
         * seen by every user of that constant.
         */
        protected void setReasonType(String eventType) {
            this.type = eventType;
        }

        /**
         * The type string is taken as given, with no check that it is "common" or "risk". A null
         * type is stored and later returned by getReasonType().
         */
        public Reason(String type, String code, String desc) {
            super(code, desc);
            this.type = type;
        }

        /**
         * Resolves the ReasonType to its code before delegating. A null type fails with a
         * NullPointerException on getCode() before any field is set.
         */
        public Reason(ReasonType type, String code, String desc) {
            this(type.getCode(), code, desc);
        }

        /**
         * Chains to the three-argument constructor with the Common code, giving the same result as
         * leaving the field at its default.
         */
        public Reason(String code, String desc) {
            this(ReasonType.Common.getCode(), code, desc);
        }

        /**
         * No code or description is passed, and type stays at the field default "common" until
         * setReasonType changes it.
         */
        public Reason() {
            super();
        }

        /**
         * Same typed-array pattern as Event.values(), reached through the None constant.
         */
        public static Reason[] values() {
            return None.allValues(new Reason[0]);
        }
    }

    /**
     * 风控数据fields
     */
    public static class Fields {

        /** 事件代码 */
        public static final String event = "event";

        /** 事件结果 */
        public static final String eventResult = "eventResult";

        /** 事件结果讯息格式 */
        public static final String messageFormat = "messageFormat";

        /** 事件结果讯息参数 */
        public static final String messageArgs = "messageArgs";

        /** 事件参数 */
        public static final String params = "params";

        /** 事件原因 */
        public static final String reason = "reason";

        /** 源 */
        public static final String source = "source";

        /** 目标 */
        public static final String target = "target";

        /** 事件时间 */
        public static final String timeStamp = "timeStamp";

        /** 用户资讯 */
        public static final String user = "user";

        /** 错误资讯 */
        public static final String error = "error";
    }
}
