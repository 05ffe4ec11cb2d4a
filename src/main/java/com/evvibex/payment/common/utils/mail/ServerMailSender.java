/*
 * Sends one plain-text mail per call. A fresh JavaMail session is built from the MailInfo's host,
 * port and timeouts, and the message gets a UTF-8 subject and body. It is handed to the SMTP
 * server with a login only when a username is set.
 */
package com.evvibex.payment.common.utils.mail;

import java.util.Date;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends mail through the SMTP server named in the MailInfo.
 */
public class ServerMailSender implements IMailSender {

	@Override
	public void sendTextMail(MailInfo mailInfo) throws MessagingException {
		boolean auth = mailInfo.getUsername() != null && mailInfo.getUsername().length() > 0;

		Properties props = new Properties();
		props.put("mail.smtp.host", mailInfo.getHost());
		props.put("mail.smtp.port", String.valueOf(mailInfo.getPort()));
		props.put("mail.smtp.auth", String.valueOf(auth));
		// Connect timeout is 10 seconds and read timeout 30, so an unresponsive server makes the
		// send throw instead of blocking the caller.
		props.put("mail.smtp.connectiontimeout", "10000");
		props.put("mail.smtp.timeout", "30000");

		Session session = Session.getInstance(props);
		MimeMessage msg = new MimeMessage(session);
		msg.setFrom(new InternetAddress(mailInfo.getFrom()));
		msg.setRecipients(Message.RecipientType.TO, InternetAddress.parse(mailInfo.getTo()));
		msg.setSubject(mailInfo.getSubject(), "UTF-8");
		msg.setText(mailInfo.getContent(), "UTF-8");
		msg.setSentDate(new Date());

		if (auth) {
			Transport.send(msg, mailInfo.getUsername(), mailInfo.getPassword());
		} else {
			Transport.send(msg);
		}
	}

}
