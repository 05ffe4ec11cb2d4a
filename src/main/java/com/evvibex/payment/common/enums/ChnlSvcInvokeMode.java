/*
 * Lists the ways a channel-side service call can be fronted, each with a string code equal to its
 * constant name and a Chinese label; getByCode turns a stored code back into a constant.
 */
package com.evvibex.payment.common.enums;

/**渠道端服务前置方式*/
public enum ChnlSvcInvokeMode {
    none("none", "尚未定义"),
    convRequest("convRequest", "转换请求"),
    convResult("convResult", "转换同步响应"),
    convSyncResultForAsync("convSyncResultForAsync", "转换同步响应"),
    commonTrans("commonTrans", "同步请求即时响应"),
    query("query", "查询")
    ;

    private String code;
    private String desc;

    private ChnlSvcInvokeMode(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * The constant's code sits on the left of equals, so a null argument gives false rather than
     * throwing; matching is case-sensitive, and null, unknown text or "none" itself all fall
     * through to none.
     */
    public static ChnlSvcInvokeMode getByCode(String code){
        if (ChnlSvcInvokeMode.convRequest.getCode().equals(code))
            return ChnlSvcInvokeMode.convRequest;
        if (ChnlSvcInvokeMode.convResult.getCode().equals(code))
            return ChnlSvcInvokeMode.convResult;
        if (ChnlSvcInvokeMode.convSyncResultForAsync.getCode().equals(code))
            return ChnlSvcInvokeMode.convSyncResultForAsync;
        if (ChnlSvcInvokeMode.commonTrans.getCode().equals(code))
            return ChnlSvcInvokeMode.commonTrans;
        if (ChnlSvcInvokeMode.query.getCode().equals(code))
            return ChnlSvcInvokeMode.query;
        return ChnlSvcInvokeMode.none;
    }
}
