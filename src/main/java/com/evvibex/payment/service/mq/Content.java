/*
 * Serializable message payload implementing IContent: a key, tags, an order key for sharding, a
 * property map, a content map and an optional raw message string. The two maps are created as
 * empty HashMaps on first get, so callers can add entries without checking for null. Setting
 * either map to null makes the next get create a fresh empty one.
 */
package com.evvibex.payment.service.mq;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * <pre>通用内容</pre>
 */
public class Content implements IContent, Serializable {

	private static final long serialVersionUID = 10101L;
	
	public Content() {
		super();
	}

	public Content(String key) {
		this();
		this.key = key;
	}

	public Content(String key, String tags) {
		this(key);
		this.tags = tags;
	}

	private String key;
	private String tags;

	/** 指定分片键 */
	private String orderKey;

	private Map properties = null;
	private Map content = null;

	private String message = null;

	public String getKey() {
		return key;
	}

	public String getTags() {
		return tags;
	}

	public Map getProperties() {
		if (properties == null) {
			properties = new HashMap();
		}
		return properties;
	}

	public Map getContent() {
		if (content == null) {
			content = new HashMap();
		}
		return content;
	}

	public String getOrderKey() {
		return orderKey;
	}

	public String getMessage() {
		return message;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public void setProperties(Map properties) {
		this.properties = properties;
	}

	public void setContent(Map content) {
		this.content = content;
	}

	public void setOrderKey(String orderKey) {
		this.orderKey = orderKey;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
