/*
 * Pairs each Ajax response outcome with a short code and a Chinese message, read through its
 * getters.
 */
package com.evvibex.payment.common.enums;

public enum AjaxRespEnums {
	SUCC("00", "OK"),
	REQUEST_OK("01", "请求OK"), 
	VALIDATE_FAILED("90","输入信息格式校验失败"), 
	LOGIN_FAILED("10","登录失败"), 
	USRREG_FAILED("11","用户注册失败"),
	CHNLOGINGPWD_FAILED("12","修改登录密码失败：系统繁忙，请重试"),
	SAVEPAYPWD_FAILED("13","保存支付密码失败：系统繁忙，请重试"),
	SAVEPHONE_FAILED("14","保存手机号失败：系统繁忙，请重试"),
	SAVEMAIL_FAILED("15","保存安全邮箱失败：系统繁忙，请重试"),
	PROFILEUPD_FAILED("16","修改个人信息失败"), 
	ERROR("ZZ","系统异常，请联系管理员");

	AjaxRespEnums(String respCode,String respMsg){
		this.respCode=respCode;
		this.respMsg=respMsg;
	}

	private String respCode;
	private String respMsg;

	public String getRespCode() {
		return respCode;
	}

	/**
	 * The setters change the one shared constant, so a new value is seen by every user of it for
	 * the rest of the run.
	 */
	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	public String getRespMsg() {
		return respMsg;
	}

	public void setRespMsg(String respMsg) {
		this.respMsg = respMsg;
	}

	


}
