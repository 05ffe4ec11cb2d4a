package com.evvibex.payment.common.utils.mail;

/**
 * 邮件信息: SMTP server, sender account, recipients, subject and content. Read from the JSON conf
 * of SendMailAction, e.g. {"host":"127.0.0.1","port":25,"username":"u","password":"p",
 * "from":"alert@example.com","to":"a@example.com,b@example.com"}.
 */
public class MailInfo {

	/**
	 * SMTP server passed as mail.smtp.host.
	 */
	private String host;
	/**
	 * Kept when the conf gives no port.
	 */
	private int port = 25;
	/** SMTP login; empty means the server is used without authentication */
	private String username;
	/**
	 * Sent only when username is non-empty.
	 */
	private String password;
	/**
	 * Parsed as a single address for the From header.
	 */
	private String from;
	/** comma separated addresses */
	private String to;
	/**
	 * Subject and content are both sent as UTF-8 text.
	 */
	private String subject;
	private String content;

	public String getHost() {
		return host;
	}
	public void setHost(String host) {
		this.host = host;
	}
	public int getPort() {
		return port;
	}
	public void setPort(int port) {
		this.port = port;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getFrom() {
		return from;
	}
	public void setFrom(String from) {
		this.from = from;
	}
	public String getTo() {
		return to;
	}
	public void setTo(String to) {
		this.to = to;
	}
	public String getSubject() {
		return subject;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
}
