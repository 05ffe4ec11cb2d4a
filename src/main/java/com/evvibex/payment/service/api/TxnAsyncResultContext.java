/*
 * Extends the generic transaction result with the text to send back to a channel and how to send
 * it: encoding, HTTP method and content type. These default to utf-8, POST and text/html.
 */
package com.evvibex.payment.service.api;

import java.io.Serializable;

public class TxnAsyncResultContext extends TxnResultContext implements Serializable {
	private static final long serialVersionUID = -2445664039922708736L;

	private String respToChannel;

	private String encoding = "utf-8"; 
	private ChnlRequestContext.HttpMethod method = ChnlRequestContext.HttpMethod.POST;
	private String contentType = "text/html";
	public String getEncoding() {
		return encoding;
	}
	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}
	public ChnlRequestContext.HttpMethod getMethod() {
		return method;
	}
	public void setMethod(ChnlRequestContext.HttpMethod method) {
		this.method = method;
	}
	public String getContentType() {
		return contentType;
	}
	public void setContentType(String contentType) {
		this.contentType = contentType;
	}
	public String getRespToChannel() {
		return respToChannel;
	}
	public void setRespToChannel(String respToChannel) {
		this.respToChannel = respToChannel;
	}
	
	@Override
	public String toString() {
		// Appends this class's fields to the parent's description; the HTTP method is not
		// included.
		return String.format("%s, respToChannel: %s, contentType: %s, encoding: %s", super.toString(), respToChannel, contentType, encoding);
	}
	
}
