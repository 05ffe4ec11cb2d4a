/*
 * Callback that receives an asynchronous response as a string map and returns a boolean.
 */
package com.evvibex.payment.service.api;

import java.util.Map;

/**
 * 异步处理监听器
 *
 */
public interface IAsyncCallbackListener {

    boolean onResponse(Map<String, String> response);

}
