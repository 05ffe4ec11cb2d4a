package com.evvibex.payment.common.data.model;

/**
 * No job queries by example yet; the class only lets ChnlMchntAccountInfoMapper compile.
 */
public class ChnlMchntAccountInfoExample {
}
