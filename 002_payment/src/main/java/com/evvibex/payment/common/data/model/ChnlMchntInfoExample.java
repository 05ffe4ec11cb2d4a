package com.evvibex.payment.common.data.model;

/**
 * No job queries by example yet; the class only lets ChnlMchntInfoMapper compile.
 */
public class ChnlMchntInfoExample {
}
