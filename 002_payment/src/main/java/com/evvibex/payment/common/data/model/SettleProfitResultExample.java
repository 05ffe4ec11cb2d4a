package com.evvibex.payment.common.data.model;

/**
 * No job reads or writes this table yet; the class only lets SettleProfitResultMapper compile.
 */
public class SettleProfitResultExample {
}
