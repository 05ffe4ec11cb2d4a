/*
 * Sends a risk alert by mail. config parses the conf string as JSON into a MailInfo template and
 * rejects empty or unparseable conf. run fills that template's subject and content and sends it
 * through a new ServerMailSender. config must succeed before run, because run throws
 * ConfigException while the template is null. MessagingException from sending is wrapped in
 * ShouldRetryException.
 */
package com.evvibex.payment.service.action;

import com.evvibex.payment.common.utils.JsonUtils;
import com.evvibex.payment.common.utils.Utils;
import com.evvibex.payment.common.utils.logger.Log;
import com.evvibex.payment.common.utils.mail.IMailSender;
import com.evvibex.payment.common.utils.mail.MailInfo;
import com.evvibex.payment.common.utils.mail.ServerMailSender;
import com.evvibex.payment.risk.IRiskEventInfo;
import com.evvibex.payment.service.api.AbstractConfig;
import com.evvibex.payment.service.api.Action;
import com.evvibex.payment.service.ex.ConfigException;
import com.evvibex.payment.service.ex.ShouldRetryException;

import javax.mail.MessagingException;

public class SendMailAction extends AbstractConfig implements Action {
	
	private MailInfo mailInfo = null; 

	/**
	 * 说明格式<br>
	 * 1. 参数为JSON格式<br>
	 * 2. 邮件主题为第一行消息<br>
	 * 3. 邮件信息包括消息及上下文信息<br>
	 */
	@Override
	public void config(String name, String conf, String desc) throws Exception {
		super.config(name, conf, desc);
		
		try {
			// Empty conf leaves mailInfo null, and the check below turns that into a
			// ConfigException.
			if (!Utils.isEmpty(getConf())){
				mailInfo = JsonUtils.deserialize(getConf(), MailInfo.class);
			}
			if (mailInfo == null){
				throw new ConfigException("SendMailAction config error.");
			}
		} catch (Exception e) {
			Log.error()
				.message("SendMailAction.config() error: %s", e.getMessage())
				.throwError(e)
				.submit();
			
			// The exception is rethrown after logging, so the caller sees that configuration
			// failed.
			throw e;
		} 
	}

	/**
	 * Returns the text before the first newline, or the whole string if it has none; for example
	 * "Alert\ndetails" gives "Alert".
	 */
	protected String getFirstLine(String msg) {
		int i = msg.indexOf("\n");
		if (i < 0){
			return msg;
		}
		return msg.substring(0, i);
	}
	
	@Override
	public void run(String params, IRiskEventInfo context) throws Exception {
		if (mailInfo == null){
			throw new ConfigException("SendMailAction config error.");
		}
		
		String subject = getFirstLine(params);
		StringBuilder msg = new StringBuilder();
		if (context != null){
			msg.append(context.printMessage());
			msg.append("\n\n---\n\n");
		}
		// The content is laid out as the event's printed message (only when there is an event), a
		// separator, params, another separator, then the context as indented JSON.
		msg.append(params);
		msg.append("\n\n---\n\n");
		msg.append(JsonUtils.serialize(context, true));
		
		// The same MailInfo instance is reused on every run, and each run overwrites its subject
		// and content.
		mailInfo.setSubject(subject);
		mailInfo.setContent(msg.toString());
		
		IMailSender sender = new ServerMailSender();
		try {
			sender.sendTextMail(mailInfo);
		} catch (MessagingException e) {
			throw new ShouldRetryException(e.getMessage(), e);
		}
	}
	
	
}
