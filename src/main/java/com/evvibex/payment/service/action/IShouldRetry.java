package com.evvibex.payment.service.action;

/**
 * 
 * 标记接口：如果操作执行错误，则此操作应重试。
 *
 */
public interface IShouldRetry {

}
