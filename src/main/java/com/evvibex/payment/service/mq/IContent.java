/*
 * Read-only view of a queue message payload; it must stay Serializable so it can be sent in binary
 * form.
 */
package com.evvibex.payment.service.mq;

import java.io.Serializable;
import java.util.Map;

/**
 * <pre>通用内容接口</pre>
 * <p>保持与java.io.Serializable 兼容. 以使用序列化</p>
 */
public interface IContent extends Serializable {

	String getKey();
	String getTags();

	String getOrderKey();

	Map getProperties();
	Map getContent();

	/** 原始消息 */
	String getMessage();

}
