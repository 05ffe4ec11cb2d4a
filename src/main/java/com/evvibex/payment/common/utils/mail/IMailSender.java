package com.evvibex.payment.common.utils.mail;

import javax.mail.MessagingException;

/**
 * 邮件发送接口
 */
public interface IMailSender {

	/**
	 * 发送文本邮件
	 * @param mailInfo 邮件服务器、收发人及内容
	 * @throws MessagingException 发送失败
	 */
	public void sendTextMail(MailInfo mailInfo) throws MessagingException;

}
