package com.evvibex.payment.service.weixin;

import com.evvibex.payment.common.utils.SysLogger;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * 向微信企业版发送消息
 */
public class WeiXinEnterpriseSender extends WeiXinEnterprise {

  /**
   * 构造函数
   * 
   * @param config 配置
   */
  public WeiXinEnterpriseSender(Map config) {
    super(config);
  }

  /**
   * 构造函数
   */
  public WeiXinEnterpriseSender() {
  }

  /**
   * 构造函数
   * 
   * @param corpId 企业ID
   * @param secretKey 企业秘钥
   */
  public WeiXinEnterpriseSender(String corpId, String secretKey) {
    super(corpId, secretKey);
  }

  /**
   * 发送微信企业版消息
   * 
   * @param msg 通知消息
   * @param toUser 接收人
   * @param toDept 接收部门
   * @param toTag 接收标签
   * @return 应答数据
   * @throws UnsupportedEncodingException 错误
   * @throws WeiXinException 错误
   * @throws IOException 错误
   */
  protected Map doSendMessage(String msg, String toUser, String toDept, String toTag)
      throws UnsupportedEncodingException, WeiXinException, IOException {
    String path = "/message/send";

    // Getting the token may trigger a gettoken request before the message is sent.
    Map params = createMap(KEY_Access_Token, getAccessToken());

    // 请求的数据
    Map body = createMap(KEY_To_User, getStr(toUser), KEY_To_Department, getStr(toDept), KEY_To_Tag, getStr(toTag),
        "msgtype", "text", KEY_AgentId, getAgentId(), "text", createMap("content", msg), "safe", "0");

    Map resp = request(path, params, body);

    SysLogger.info(String.format("[Response] WeiXinEnterpriseSender.sendMessage(%s|%s|%s) response : %s", toUser, toDept,
        toTag, resp));

    return resp;
  }

  /**
   * 发送微信企业版消息
   * 
   * @param msg 通知消息
   * @param toUser 接收人
   * @param toDept 接收部门
   * @param toTag 接收标签
   * @return 应答数据
   * @throws UnsupportedEncodingException 错误
   * @throws WeiXinException 错误
   * @throws IOException 错误
   */
  public Map sendMessage(String msg, String toUser, String toDept,
      String toTag) throws UnsupportedEncodingException, WeiXinException, IOException {
    Map resp = null;
    // 第一次调用
    resp = doSendMessage(msg, toUser, toDept, toTag);

    String code = getRespCode(resp);
    // Any error that is not a token error is raised at once, with no retry.
    if (!isAccessTokenInvalid(code)) {
      checkResp(resp);
      return resp;
    }

    // 失败，重新设置access_token再来一次
    resetAccessToken();

    resp = doSendMessage(msg, toUser, toDept, toTag);
    // 如果这里 isAccessTokenInvalid(code)还为true时，认为错误
    checkResp(resp);
    return resp;
  }

  /**
   * 发送微信企业版消息
   * 
   * @param msg 通知消息
   * @return 应答数据
   * @throws UnsupportedEncodingException 错误
   * @throws WeiXinException 错误
   * @throws IOException 错误
   */
  public Map sendMessage(String msg) throws UnsupportedEncodingException, WeiXinException, IOException {
    // Uses the recipients stored in the config. A missing entry is sent as an empty string.
    return sendMessage(msg, getToUser(), getToDepartment(), getToTag());
  }

  /**
   * 获取接收人
   * 
   * @return 接收人
   */
  public String getToUser() {
    return getStr(getConfig().get(KEY_To_User));
  }

  /**
   * 设置接收人
   * 
   * @param toUser 接收人
   */
  public void setToUser(String toUser) {
    getConfig().put(KEY_To_User, toUser);
  }

  /**
   * 获取接收部门
   * 
   * @return 接收部门
   */
  public String getToDepartment() {
    return getStr(getConfig().get(KEY_To_Department));
  }

  /**
   * 设置接收部门
   * 
   * @param toDepartment 接收部门
   */
  public void setToDepartment(String toDepartment) {
    getConfig().put(KEY_To_Department, toDepartment);
  }

  /**
   * 获取接收标签
   * 
   * @return 接收标签
   */
  public String getToTag() {
    return getStr(getConfig().get(KEY_To_Tag));
  }

  /**
   * 设置接收标签
   * 
   * @param toTag 接收标签
   */
  public void setToTag(String toTag) {
    getConfig().put(KEY_To_Tag, toTag);
  }

  /**
   * 清空所有接收者
   */
  public void clearTos() {
    setToDepartment("");
    setToUser("");
    setToTag("");
  }
}
