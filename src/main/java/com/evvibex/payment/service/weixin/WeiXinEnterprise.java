/*
 * Base client for the enterprise WeChat HTTP API: it holds per-instance settings in a config map
 * and sends GET or JSON POST requests whose responses are parsed into maps. Access tokens are
 * cached in static maps keyed by corpId, so every instance with the same corpId shares one token
 * and its fetch time. A call to getAccessToken returns the cached token unless it is missing or
 * older than ACCESS_TOKEN_TIMEOUT, in which case it fetches a new one through request and
 * checkResp. Subclasses build their calls on request, checkResp and resetAccessToken.
 */
package com.evvibex.payment.service.weixin;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.evvibex.payment.common.utils.Converter;
import com.evvibex.payment.common.utils.HttpClient;
import com.evvibex.payment.common.utils.IStrCodeMsg;
import com.evvibex.payment.common.utils.JsonUtils;
import com.evvibex.payment.common.utils.StrCodeMsg;
import com.evvibex.payment.common.utils.SysConfig;
import com.evvibex.payment.common.utils.SysLogger;
import com.evvibex.payment.common.utils.Utils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 微信企业版API基类
 */
public abstract class WeiXinEnterprise {
  /**
   * Shared code/message pairs. ERR_PARAM2 has a %s that format fills, so format("corpId") names
   * the bad parameter.
   */
  public static IStrCodeMsg ERR_SYS = new StrCodeMsg("1101", "系统错误");
  public static IStrCodeMsg ERR_PARAM = new StrCodeMsg("1102", "参数错误");
  public static IStrCodeMsg ERR_PARAM2 = new StrCodeMsg("1102", "参数错误，参数%s的值错误");
  public static IStrCodeMsg ERR_CONNECT = new StrCodeMsg("1111", "网路连线错误");
  public static IStrCodeMsg ERR_RESP_TIMEOUT = new StrCodeMsg("1112", "网络响应超时");
  public static IStrCodeMsg ERR_ACCESS_PERMIT = new StrCodeMsg("1121", "存取权限错误");

  /**
   * Holds corpid, corpsecret and agentid, plus any keys subclasses add. getConfig swaps in a new
   * empty map if this is null, so setters never hit a null map.
   */
  private Map config;

  /**
   * These keys serve both as config-map keys and as the parameter or field names sent to and read
   * from the API.
   */
  public final static String KEY_CorpId = "corpid";
  public final static String KEY_SecretKey = "corpsecret";
  public final static String KEY_Access_Token = "access_token";
  public final static String KEY_AgentId = "agentid";
  public final static String KEY_To_User = "touser";
  public final static String KEY_To_Department = "toparty";
  public final static String KEY_To_Tag = "totag";
  public final static String KEY_RESP_CODE = "errcode";
  public final static String KEY_RESP_MSG = "errmsg";

  public final static String CODE_OK = "0";

  /**
   * 构造函数
   * 
   * @param config 设置参数
   */
  public WeiXinEnterprise(Map config) {
    this.config = config;
  }

  /**
   * 构造函数
   */
  public WeiXinEnterprise() {
    this(new HashMap());
  }

  /**
   * 构造函数
   * 
   * @param corpId 企业ID
   * @param secretKey 企业秘钥
   */
  public WeiXinEnterprise(String corpId, String secretKey) {
    // Delegating first gives the setters below a fresh map to write into.
    this();

    this.setCorpId(corpId);
    this.setSecretKey(secretKey);
  }

  /**
   * 获取配置设置
   * 
   * @return 配置
   */
  public Map getConfig() {
    if (config == null) {
      config = new HashMap();
    }

    return config;
  }

  /**
   * 设置配置设置
   * 
   * @param config 配置
   */
  public void setConfig(Map config) {
    this.config = config;
  }

  /**
   * 设置配置设置
   * 
   * @param configJson 配置JSON格式
   * @throws JsonParseException 错误
   * @throws JsonMappingException 错误
   * @throws IOException 错误
   */
  public void setConfig(String configJson) throws JsonParseException, JsonMappingException, IOException {
    // Replaces the whole map, so values set earlier through the setters are lost.
    this.config = (Map) JsonUtils.deserialize(configJson, HashMap.class);
  }

  /**
   * 获取企业ID
   * 
   * @return 企业ID
   */
  public String getCorpId() {
    // A missing key yields the text "null" rather than an empty string, because string
    // concatenation formats null that way. The result is also the key into the static token cache.
    return "" + this.getConfig().get(KEY_CorpId);
  }

  /**
   * 设置企业ID
   * 
   * @param corpId 企业ID
   */
  public void setCorpId(String corpId) {
    this.getConfig().put(KEY_CorpId, corpId);
  }

  /**
   * 获取企业秘钥
   * 
   * @return 企业秘钥
   */
  public String getSecretKey() {
    return "" + this.getConfig().get(KEY_SecretKey);
  }

  /**
   * 设置企业秘钥
   * 
   * @param secretKey 企业秘钥
   */
  public void setSecretKey(String secretKey) {
    this.getConfig().put(KEY_SecretKey, secretKey);
  }

  /**
   * 获取应用ID
   * 
   * @return 应用ID
   */
  public String getAgentId() {
    return "" + this.getConfig().get(KEY_AgentId);
  }

  /**
   * 设置应用ID
   * 
   * @param agentId 应用ID
   */
  public void setAgentId(String agentId) {
    this.getConfig().put(KEY_AgentId, agentId);
  }

  // ////////////////////////////////////////
  // 基础功能函数

  protected static String getStr(Object obj) {
    // Maps null to an empty string, unlike the getters above.
    return obj == null ? "" : obj.toString();
  }

  // ------------------------------------------------
  // access_token的操作
  private static Map<String, String> accessTokens = new HashMap<String, String>();
  private static Map<String, Long> accessTokensTime = new HashMap<String, Long>();
  private final static Map<String, Object> corpLocks = new HashMap<String, Object>();

  /**
   * Hands out one lock object per corpId, created on first request under the corpLocks monitor.
   * Refreshes for different corps therefore do not block each other.
   */
  protected static Object getLock(String corpId) {
    synchronized (corpLocks) {
      Object lock = corpLocks.get(corpId);
      if (lock == null) {
        lock = new Object();
        corpLocks.put(corpId, lock);
      }

      return lock;
    }
  }

  protected static String getAccessTokenValue(String corpId) throws WeiXinException {
    // Rejects an empty corpId before it is used as a cache key.
    if (Utils.isEmpty(corpId)) {
      throw new WeiXinException(ERR_PARAM2.format("corpId"));
    }
    String accessToken = null;
    synchronized (accessTokens) {
      accessToken = accessTokens.get(corpId);
    }

    return accessToken;
  }

  /**
   * Seconds, shared by all instances. 6600 s is 110 minutes, so a token is treated as expired once
   * more than 6,600,000 ms have passed since it was stored.
   */
  public static int ACCESS_TOKEN_TIMEOUT = 6600;

  protected static boolean isAccessTokenTimeout(String corpId) throws WeiXinException {
    if (Utils.isEmpty(corpId)) {
      throw new WeiXinException(ERR_PARAM2.format("corpId"));
    }

    Long tmNow = new Date().getTime();

    synchronized (accessTokens) {
      Long tm = accessTokensTime.get(corpId);
      // No stored time yields false; a missing token is still refreshed because the caller also
      // checks for null.
      return (tm != null) && ((tmNow - tm) > (ACCESS_TOKEN_TIMEOUT * 1000));
    }
  }

  protected static void setAccessTokenValue(String corpId, String accessToken) throws WeiXinException {
    if (Utils.isEmpty(corpId)) {
      throw new WeiXinException(ERR_PARAM2.format("corpId"));
    }
    synchronized (getLock(corpId)) {
      // Both maps are guarded by the accessTokens lock. Readers take the same lock.
      synchronized (accessTokens) {
        accessTokens.put(corpId, accessToken);
        accessTokensTime.put(corpId, new Date().getTime());
      }
    }
  }

  /**
   * Holds the per-corp lock across the whole lookup and fetch. Concurrent callers for one corp
   * wait, then find the fresh token already cached.
   */
  protected String getAccessToken() throws UnsupportedEncodingException, IOException, WeiXinException {
    String corpId = getCorpId();
    String secretId = getSecretKey();

    synchronized (getLock(corpId)) {
      return getAccessToken(corpId, secretId);
    }
  }

  protected String getAccessToken(String corpId, String secretKey) throws UnsupportedEncodingException, IOException,
      WeiXinException {
    boolean isTimeout = false;
    boolean reset = false;
    synchronized (getLock(corpId)) {
      String accessToken = getAccessTokenValue(corpId);

      isTimeout = isAccessTokenTimeout(corpId);
      // The token and its age are read under the same per-corp lock, so a writer cannot change
      // them between the two reads.
      reset = ((accessToken == null) || isTimeout);

      if (!reset) {
        return accessToken;
      }
    }

    // This line runs outside this method's own lock block. Called through getAccessToken(), it
    // still runs under the caller's lock on the same object, which Java allows because monitors
    // are reentrant.
    String accessToken = requestAccessToken(corpId, secretKey);

    setAccessTokenValue(corpId, accessToken);

    return accessToken;
  }

  protected static String requestAccessToken(String coprId, String secretKey) throws UnsupportedEncodingException,
      IOException, WeiXinException {
    String accessToken = null;
    String path = "/gettoken";

    // With a null body this becomes a GET, with corpid and corpsecret passed as query parameters.
    final Map resp = request(path, Converter.createMap("corpid", coprId, "corpsecret", secretKey), null);

    // Passing true accepts a response that has no errcode at all and judges only a non-empty code.
    checkResp(resp, true);

    // A missing access_token field yields an empty string, and that empty string is what gets
    // cached.
    accessToken = getStr(resp.get(KEY_Access_Token));

    return accessToken;
  }

  protected boolean isAccessTokenInvalid(String code) {
    code = getStr(code);
    // Codes 40001 and 40014 (invalid access_token), and any code starting with "42", mark the
    // cached token as unusable so the caller may fetch a new one.
    boolean r = (Utils.isInSet(code, new String[] { "40001", "40014" }));
    if (r) {
      return r;
    }

    // For example "42001" matches this prefix test.
    return code.startsWith("42");
  }

  protected static boolean isOKCode(String code) {
    return CODE_OK.equals(code);
  }

  protected boolean isOKCode(Map resp) {
    return isOKCode(getRespCode(resp));
  }

  /**
   * An empty code passes only when allowNullCode is true; otherwise anything but "0" raises an
   * error.
   */
  protected static void checkResp(Map resp, boolean allowNullCode) throws WeiXinException {
    String code = getRespCode(resp);

    if (allowNullCode) {
      if (Utils.isEmpty(code)) {
        return;
      }
    }

    if (isOKCode(code)) {
      return;
    }

    try {
      // Thrown and caught right here so the exception is logged with its stack before it reaches
      // the caller.
      throw new WeiXinException(code, getStr(resp.get("errmsg")));
    } catch (WeiXinException e) {
      SysLogger.error(String.format("[Response][Error] %s", e), e);
      throw e;
    }
  }

  protected void checkResp(Map resp) throws WeiXinException {
    checkResp(resp, false);
  }

  protected static String getRespCode(Map resp) {
    return getStr(resp.get(KEY_RESP_CODE));
  }

  protected void resetAccessToken() throws WeiXinException {
    // Stores null with a fresh timestamp, so the next getAccessToken sees no token and fetches a
    // new one.
    setAccessTokenValue(getCorpId(), null);
  }

  /**
   * Reads the arguments as alternating key/value pairs, stringifying each key. An odd count throws
   * ArrayIndexOutOfBoundsException on the last key.
   */
  protected Map createMap(Object... context) {
    HashMap map = new HashMap();

    for (int i = 0; i < context.length; i += 2) {
      map.put("" + context[i], context[i + 1]);
    }

    return map;
  }

  // body不为空时以JSON格式POST，否则GET
  @SuppressWarnings("unchecked")
  protected static Map request(String path, Map params, Map body) throws UnsupportedEncodingException, IOException {

    // 服务器请求地址
    final HttpClient client = getClient(path + "?" + getQueryStr(params));

    try {
      // 打开连线
      client.open();

      String jbody = "";

      if (body != null) {
        // 设置请求数据
        jbody = JsonUtils.serialize(body);

        // A non-null body selects POST with the JSON content-type header. The query string, which
        // carries the token, stays in the URL.
        client.httpPost(jbody, getHeads());
      } else {
        // GET receives the same query string already placed in the URL by getClient.
        client.httpGet(getQueryStr(params));
      }

      String sresp = client.getResBody();

      // 检查应答HTTP的返回值是否正常
      if (!"200".equals(client.getResCode())) {
        // The response body is read before the status check, but a non-200 status is still
        // reported as an IOException.
        String errmsg = "Http response error with status code : " + client.getResCode();

        throw new IOException(errmsg);
      }

      // An empty response body gives an empty map instead of null, so callers can call get on it
      // without a null check.
      Map resp = new HashMap();
      if (!Utils.isEmpty(sresp)) {
        resp = (Map) JsonUtils.deserialize(sresp, HashMap.class);
      }

      return resp;
    } catch (UnsupportedEncodingException e) {
      SysLogger.error("[Response][Error] " + e.getMessage(), e);
      throw e;
    } catch (IOException e) {
      SysLogger.error("[Response][Error] " + e.getMessage(), e);
      throw e;
    }
  }

  protected static String getQueryStr(Map params) {
    if (params == null) {
      return "";
    }
    StringBuilder sb = new StringBuilder();

    // Pair order follows the map's iteration order. For example, {corpid: "a b"} becomes
    // "corpid=a+b", because URLEncoder encodes a space as '+'.
    for (Object k : params.keySet()) {
      String val = "" + params.get(k);
      String sval = "";

      if (val != null) {
        try {
          sval = URLEncoder.encode(val, "utf-8");
        } catch (UnsupportedEncodingException e) {
          // 这里不应该发生
          sval = val;
        }
      }

      sb.append(k);
      sb.append("=");
      sb.append(sval);
      sb.append("&");
    }

    // Each pair ends with '&', so the last one is dropped here. An empty map gives "".
    if (sb.length() > 0) {
      // 删除最后一个&号
      sb.deleteCharAt(sb.length() - 1);
    }

    return sb.toString();
  }

  protected static HttpClient getClient(String path) {

    // 服务器请求地址
    final HttpClient client = new HttpClient(SysConfig.getProperty("weixin.api.url", "https://qyapi.weixin.qq.com/cgi-bin") + path);
    // The base address comes from the weixin.api.url property, falling back to the built-in
    // default, and the path and query are appended to it.
    client.setCharset("utf-8");
    client.setLogEnabled(false);

    return client;
  }

  private static Map<String, String> headData = null;

  protected static Map<String, String> getHeads() {
    // Built once on first use, then the same map is returned to every POST.
    if (headData == null) {
      headData = new HashMap<String, String>();
      headData.put("Content-Type", "application/json; charset=utf-8");
    }

    return headData;
  }

}
