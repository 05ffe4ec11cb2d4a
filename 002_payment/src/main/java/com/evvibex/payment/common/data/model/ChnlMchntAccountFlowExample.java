package com.evvibex.payment.common.data.model;

/**
 * No job queries by example yet; the class only lets ChnlMchntAccountFlowMapper and ChnlMchntAccountFlowExtMapper compile.
 */
public class ChnlMchntAccountFlowExample {
}
