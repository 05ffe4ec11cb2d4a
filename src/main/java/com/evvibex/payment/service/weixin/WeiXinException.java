package com.evvibex.payment.service.weixin;

import com.evvibex.payment.common.exception.BizzException;
import com.evvibex.payment.common.utils.IStrCodeMsg;

/**
 * 微信API异常
 */
public class WeiXinException extends BizzException {

  private static final long serialVersionUID = 9053482495573170119L;

  /**
   * 构造错误
   * 
   * @param errorCode 错误编码
   * @param subErrorCode 子错误编码
   * @param errorMsg 错误描述
   * @param e 错误异常
   */
  public WeiXinException(String errorCode, String subErrorCode, String errorMsg, Throwable e) {
    super(errorCode, subErrorCode, errorMsg, e);
  }

  /**
   * 构造错误
   * 
   * @param errorCode 错误编码
   * @param subErrorCode 子错误编码
   * @param errorMsg 错误描述
   */
  public WeiXinException(String errorCode, String subErrorCode, String errorMsg) {
    super(errorCode, subErrorCode, errorMsg);
  }

  /**
   * 构造错误
   * 
   * @param errorCode 错误编码
   * @param errorMsg 错误描述
   * @param e 错误异常
   */
  public WeiXinException(String errorCode, String errorMsg, Throwable e) {
    super(errorCode, errorMsg, e);
  }

  /**
   * 构造错误
   * 
   * @param errorCode 错误编码
   * @param errorMsg 错误描述
   */
  public WeiXinException(String errorCode, String errorMsg) {
    super(errorCode, errorMsg);
  }

  /**
   * 构造错误
   * 
   * @param errorMsg 错误描述
   * @param e 错误异常
   */
  public WeiXinException(String errorMsg, Throwable e) {
    super(errorMsg, e);
  }

  /**
   * 构造错误
   * 
   * @param errorMsg 错误描述
   */
  public WeiXinException(String errorMsg) {
    super(errorMsg);
  }

  /**
   * 构造错误
   * 
   * @param codemsg 错误对象
   * @param err 错误异常
   */
  public WeiXinException(IStrCodeMsg codemsg, Throwable err) {
    this(codemsg.getCode(), codemsg.getMessage(), err);
  }

  /**
   * 构造错误
   * 
   * @param codemsg 错误对象
   */
  public WeiXinException(IStrCodeMsg codemsg) {
    this(codemsg.getCode(), codemsg.getMessage());
  }
}
