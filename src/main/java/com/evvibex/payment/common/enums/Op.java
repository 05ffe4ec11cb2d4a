/*
 * Groups operator enums; Logic names the two logical connectives, AND and OR.
 */
package com.evvibex.payment.common.enums;

/**所需的操作或function*/
public class Op {
    /**逻辑运算*/
    public static enum Logic {
        AND, OR;
    }
}
