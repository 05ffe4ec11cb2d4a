/*
 * Names how an interface call exchanges data with the other side, synchronous, asynchronous or
 * redirect, with polling variants of the last two, each with a two-digit code and a Chinese label;
 * getByCode maps a code back.
 */
package com.evvibex.payment.common.enums;

/**接口交互模式*/
public enum InteractiveMode {
    None("00", "尚未定义"),
    Sync("10", "同步交互模式"),
    Async("20", "异步交互模式"),
    AsyncPooling("21", "异步轮询模式"),
    Redirect("30", "跳转模式"),
    RedirectPooling("31", "跳转轮询模式")
    ;


    private String code;
    private String desc;

    private InteractiveMode(String code, String desc) {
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
     * Null and unknown codes return None.
     */
    public static InteractiveMode getByCode(String code){
        // The constant's code goes first in equals, so null does not throw; "00" also lands on
        // None through the final fallback, and each polling code shares its base mode's first
        // digit.
        if (InteractiveMode.Sync.getCode().equals(code))
            return InteractiveMode.Sync;
        if (InteractiveMode.Async.getCode().equals(code))
            return InteractiveMode.Async;
        if (InteractiveMode.Redirect.getCode().equals(code))
            return InteractiveMode.Redirect;
        if (InteractiveMode.AsyncPooling.getCode().equals(code))
            return InteractiveMode.AsyncPooling;
        if (InteractiveMode.RedirectPooling.getCode().equals(code))
            return InteractiveMode.RedirectPooling;
        return InteractiveMode.None;
    }
}
