/*
 * Times work in wall-clock milliseconds from construction; each execTm call measures from that
 * same start.
 */
package com.evvibex.payment.common.entity;

public class Monitor {
    private long start = 0l;

    public Monitor() {
        start = System.currentTimeMillis();
    }

    /**
     * 執行時間
     */
    public long execTm() {
        return System.currentTimeMillis() - start;
    }

}
