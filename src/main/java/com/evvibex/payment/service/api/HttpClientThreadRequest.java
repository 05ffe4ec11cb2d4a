/*
 * Extends HttpClientRequest with a try count and a response pattern for HTTP requests sent on a
 * thread. The URL, method, body, headers and charset go to the superclass constructor.
 */
package com.evvibex.payment.service.api;

import java.io.Serializable;
import java.util.Map;

/**
 * 
 * 请求HTTP线程参数
 * 
 *
 */
public class HttpClientThreadRequest extends HttpClientRequest implements Serializable {

    private static final long serialVersionUID = 3131804331480219710L;

    public HttpClientThreadRequest() {
        super();
    }

    public HttpClientThreadRequest(int maxTries, String requireResp, String url, ChnlRequestContext.HttpMethod method,
            String requestData, Map<String, String> headers, String charset) {
        super(url, method, requestData, headers, charset);

        // Field initializers run after super and before this body, so these assignments replace
        // the defaults of one try and a null pattern.
        this.maxTries = maxTries;
        this.requireResp = requireResp;
    }

    /**
     * 重试次数
     */
    private int maxTries = 1;

    /**
     * response匹配pattern
     */
    private String requireResp = null;

    public int getMaxTries() {
        return maxTries;
    }

    public void setMaxTries(int maxTries) {
        this.maxTries = maxTries;
    }

    public String getRequireResp() {
        return requireResp;
    }

    public void setRequireResp(String requireResp) {
        this.requireResp = requireResp;
    }

}
