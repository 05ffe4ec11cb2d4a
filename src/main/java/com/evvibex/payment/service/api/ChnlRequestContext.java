/*
 * Holds what a channel request needs before it is sent: URL, business params, body, HTTP headers,
 * encoding, method and interaction mode. The body can be set directly, built from a map as a
 * URL-encoded form, or built as an HTML page that posts itself to a redirect URL. Content-Type is
 * kept in the httpHeaders map, and its getter and setter read and write that header. The params
 * and headers maps are created on first get, so their getters never return null.
 */
package com.evvibex.payment.service.api;

import com.evvibex.payment.common.enums.InteractiveMode;
import com.evvibex.payment.common.exception.ChnlBizException;
import com.evvibex.payment.common.utils.HttpUtil;
import com.evvibex.payment.common.utils.Utils;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 渠道处理上下文
 *
 */
public class ChnlRequestContext implements Serializable {

    private static final long serialVersionUID = -2708839511156765043L;

    // ---------- 处理结果 ----------
    /**
     * 交互方式，请参考{@link InteractiveMode InteractiveMode}
     */
    private InteractiveMode interactiveMode = InteractiveMode.None;

    /**
     * 请求地址
     */
    private String requestUrl;

    /**
     * 业务参数
     */
    private Map<String, String> params;

    /**
     * 请求数据
     */
    private String requestData;

    /**
     * http头
     */
    private Map<String, String> httpHeaders;

    /**
     * Used to URL-encode form fields and to build the redirect HTML, so it must be set before the
     * setRequestData methods are called for them to use it.
     */
    private String encoding = "utf-8";

    private HttpMethod method = HttpMethod.POST;

    /**
     * POST请求使用的ContentType
     */
    private String contentType = "application/x-www-form-urlencoded";

    @Override
    public String toString() {
        return String.format(
                "interactiveMode: %s, requestUrl: %s, requestData: %s, httpHeaders: %s, method: %s, contentType: %s, encoding: %s, params: %s",
                interactiveMode, requestUrl, requestData, httpHeaders, method, contentType, encoding, params);
    }

    public ChnlRequestContext() {
        super();
    }

    public String getRequestData() {
        return requestData;
    }

    public void setRequestData(String requestData) {
        this.requestData = requestData;
    }

    /**
     * Each key and value is URL-encoded with the current encoding, null values become empty
     * strings, and the pairs are joined with "&" in the map's iteration order; for example a=1 and
     * b="x y" give "a=1&b=x+y". A null map gives an empty body. An unknown encoding name throws
     * UnsupportedEncodingException.
     */
    public void setRequestDataByMap(Map<String, String> postData) throws UnsupportedEncodingException {
        if (postData == null) {
            requestData = "";
            return;
        }

        Iterator<String> iterator = postData.keySet().iterator();
        StringBuffer postBody = new StringBuffer();
        for (; iterator.hasNext();) {
            String key = iterator.next();
            postBody.append(URLEncoder.encode(getAsStr(key), encoding))
                    .append("=").append(URLEncoder.encode(getAsStr(postData.get(key)), encoding));
            if (iterator.hasNext()) {
                postBody.append("&");
            }
        }
        // Building the body this way also sets the Content-Type header to form-urlencoded.
        setContentType("application/x-www-form-urlencoded");

        requestData = postBody.toString();
    }

    /**
     * A blank redirect URL raises ChnlBizException with code 10Z1002. Otherwise the body becomes
     * an HTML page that posts formData to that URL, with no target.
     */
    public void setRequestDataForRedirect(String redirectUrl, Map<String, String> formData) throws UnsupportedEncodingException {
        if (Utils.isEmpty(redirectUrl)) {
            throw new ChnlBizException("10Z1002", "缺失参数：redirectUrl .");
        }

        requestData = toAutoPostHtml(redirectUrl, null, formData);
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public Map<String, String> getParams() {
        if (params == null) {
            params = new HashMap<String, String>();
        }
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public InteractiveMode getInteractiveMode() {
        return interactiveMode;
    }

    public void setInteractiveMode(InteractiveMode interactiveMode) {
        this.interactiveMode = interactiveMode;
    }

    public Map<String, String> getHttpHeaders() {
        if (httpHeaders == null) {
            httpHeaders = new HashMap<String, String>();
        }
        return httpHeaders;
    }

    public void setHttpHeaders(Map<String, String> httpHeaders) {
        this.httpHeaders = httpHeaders;
    }

    /**
     * HTTP请求参数编码
     */
    public String getEncoding() {
        return encoding;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    /**
     * Http请求方式
     *
     */
    public HttpMethod getMethod() {
        return method;
    }

    public void setMethod(HttpMethod method) {
        this.method = method;
    }

    /**
     * Reads the header, so this returns null until setContentType or setRequestDataByMap has set
     * it.
     */
    public String getContentType() {
        return getHttpHeaders().get("Content-Type");
    }

    /**
     * A null value removes the header instead of storing null.
     */
    public void setContentType(String contentType) {
        if (contentType == null) {
            getHttpHeaders().remove("Content-Type");
            return;
        }
        getHttpHeaders().put("Content-Type", contentType);
    }


    private String getAsStr(Object obj) {
        if (obj == null) {
            return "";
        }
        return obj.toString();
    }

    /**
     * The form method is the lower-case "post" only when method is null; otherwise it takes the
     * enum value, "GET" or "POST".
     */
    protected String toAutoPostHtml(String url, String target, Map paramMap) {
        String method = "post";

        if (getMethod() != null) {
            method = getMethod().getValue();
        }
        return HttpUtil.toAutoPostHtml(url, target, method, paramMap, encoding);
    }


    public static enum HttpMethod {
        /**
         * 请求方式
         */
        GET("GET"), POST("POST");

        private String value;

        private HttpMethod(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Reads the field directly, so no empty map is created; returns null when Utils.isEmpty says
     * params are empty, or when "channel" is absent.
     */
    public String getChannelId() {
        if (Utils.isEmpty(params)) {
            return null;
        }

        return params.get("channel");
    }
}
