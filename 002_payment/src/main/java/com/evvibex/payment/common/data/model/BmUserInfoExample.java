package com.evvibex.payment.common.data.model;

/**
 * No job reads or writes this table yet; the class only lets BmUserInfoMapper compile.
 */
public class BmUserInfoExample {
}
