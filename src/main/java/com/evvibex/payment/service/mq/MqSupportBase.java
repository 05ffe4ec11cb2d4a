/*
 * Base for queue clients that holds their configuration in a Properties object and converts
 * message contents to and from byte bodies. A client fills the properties from a config map via
 * setPropertiesByMap, then reads topic, tags and retry limit from them. Contents are built with
 * createContent and sent through toMessageBody and fromMessageBody, which use Java binary
 * serialization. The JSON helpers resolve the content class through a shared class cache.
 */
package com.evvibex.payment.service.mq;

import com.aliyun.openservices.ons.api.Message;
import com.evvibex.payment.common.utils.Converter;
import com.evvibex.payment.common.utils.JsonUtils;
import com.evvibex.payment.common.utils.Utils;
import com.evvibex.payment.common.utils.UtilsSupportBase;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * <pre>消息队列支持基类</pre>
 * <p>作用 -- 对Properties和Content创建和转换进行处理</p>
 */
public class MqSupportBase extends UtilsSupportBase {
	
	private Properties properties;
	
	/**
	 * Created on demand so that setPropertiesByMap can add to it. The read methods below instead
	 * treat a missing object as empty and never create it.
	 */
	public Properties getProperties() {
		if (properties == null) {
			properties = new Properties();
		}
		return properties;
	}

	public void setProperties(Properties properties) {
		this.properties = properties ;
	}
	
	public String getProperty(String key) {
		if (properties == null) {
			return null ;
		}
		return properties.getProperty(key) ;
	}
	
	public String getProperty(String key, String defaultValue) {
		if (properties == null) {
			return defaultValue ;
		}
		return properties.getProperty(key, defaultValue) ;
	}
	
	/**
	 * Copies each entry with a non-empty key. Properties rejects null values, and non-String
	 * values are stored but are invisible to getProperty.
	 */
	protected void setPropertiesByMap(Map config) {
		if (config == null) {
			return ;
		}
		for (Object key : config.keySet()) {
			if (Utils.isEmpty(key)) {
				continue ;
			}
			Object val = config.get(key) ;
			getProperties().put(key, val) ;
		}
	}
	
	private Integer maxReconsumeTimes = null ;
	/**
	 * Reads maxReconsumeTimes as a string. "3" gives 3, and an absent key gives the default "5"
	 * and thus 5; a non-numeric value makes parseInt throw.
	 */
	public int getMaxReconsumeTimes() {
		if (properties == null) {
			return MQ.Consts.DEFAULT_MAX_RECONSUME_TIMES ;
		}
		maxReconsumeTimes = Integer.parseInt(strValue(properties.getProperty(MQ.Config_Keys.MAX_RECONSUME_TIMES), "" + MQ.Consts.DEFAULT_MAX_RECONSUME_TIMES));
		return maxReconsumeTimes ;
	}
	

	public String getTopic() {
		if (properties == null) {
			return null ;
		}
		return properties.getProperty(MQ.Config_Keys.TOPIC) ;
	}

	/**
	 * An empty tags setting is returned as null, the same as an absent one.
	 */
	public String getTags() {
		if (properties == null) {
			return null ;
		}
		String tags = properties.getProperty(MQ.Config_Keys.TAGS) ;
		if (Utils.isEmpty(tags)) {
			return null ;
		}
		return tags ;
	}
	
	public String getMapStrValue(Map map, String key, String defaultVal) {
		return Utils.getMapValue(map, key, defaultVal) ;
	}
	
	public Object getMapValue(Map map, String key, Object defaultVal) {
		return Utils.getMapValue(map, key, defaultVal) ;
	}
	protected Object getFirstMapValue(Map map, Object defaultVal, String... keys) {
		return Utils.getFirstMapValue(map, defaultVal, keys) ;
	}
	
	/**
	 * The key and tags become Content fields; req becomes the content map and params the property
	 * map. Null maps are replaced by empty ones when later read.
	 */
	protected IContent createContent(String key, String tags,  Map req, Map params) {
		Content content = new Content(key, tags) ;
		content.setContent(req);
		content.setProperties(params) ;
		return content ;
	}
	
	protected IContent createContent(String key, String tags, String message, Map params) {
		Content content = new Content(key, tags) ;
		content.setMessage(message);
		content.setProperties(params);
		return content ;
	}
	
	/**
	 * Test messages are detected by the key prefix _T_, while isTestContent checks the tags
	 * instead.
	 */
	protected boolean isTestMessage(Message message) {
		String key = message.getKey() ;
		//以key前缀判断是否为测试消息
		return key.startsWith("_T_") ;
	}

	protected boolean isTestContent(IContent content) {
		return content != null && MQ.Consts.TAG_TEST.equals(content.getTags()) ;
	}
	
	protected byte[] serialize(IContent content) throws Exception  {
		return Converter.serializeToBin(content) ;
	}
	
	/**
	 * Reads a Java-serialized object and casts it. A body that is not an IContent makes the cast
	 * throw ClassCastException.
	 */
	protected IContent deserialize(byte[] body, String contentClsName) throws Exception  {
		Object obj = Converter.deserializeFromBin(body) ;
		return (IContent)obj ;
	}
	
	protected byte[] serializeAsJson(IContent content) throws Exception  {
		// Prepending an empty string turns a null serializer result into the text null before
		// UTF-8 encoding.
		byte[] msgBody = ("" + JsonUtils.serialize(content)).getBytes("utf-8") ;
		return msgBody ;
	}
	
	protected IContent deserializeFromJson(byte[] msgBody, String contentClsName) throws Exception  {
		IContent content = null ;
		String json = null ;
		json = new String(msgBody, "utf-8") ;
		// The target class comes from the cache, so a name not on the classpath throws
		// ClassNotFoundException before any parsing.
		Class contentCls = getClassByName(contentClsName) ;
		Object obj = JsonUtils.deserialize(json, contentCls) ;
		content = (IContent)obj;
		return content ;
	}
	
	/**
	 * Message bodies use binary serialization; the JSON methods are separate and this pair does
	 * not use them.
	 */
	protected byte[] toMessageBody(IContent content) throws Exception  {
		return serialize(content) ;
	}
	
	protected IContent fromMessageBody(byte[] msgBody, String contentClsName) throws Exception  {
		return deserialize(msgBody, contentClsName) ;
	}
	
	/**
	 * Class cache shared by all instances, pre-filled with Content so the usual content class
	 * needs no reflection lookup.
	 */
	private static Map<String, Class> classes = new HashMap() ;
	
	static {
		classes.put(Content.class.getName(), Content.class) ;
	}
	
	protected static Class getClassByName(String clsName) throws ClassNotFoundException {
		Class cls = classes.get(clsName) ;
		// A miss loads the class by name and caches it under a lock. A null name skips loading and
		// falls through to the exception below.
		if (clsName != null && cls == null) {
			cls = Class.forName(clsName) ;
			synchronized (classes) {
				if (cls != null) {
					classes.put(clsName, cls) ;
				}
			}
		}
		if (cls == null) {
			throw new ClassNotFoundException(String.format("Class for name '%s' not found !", clsName)) ;
		}
		return cls ;
	}

	protected String strValue(Object obj, String defaultVal) {
		if (obj == null) {
			return defaultVal ;
		}
		return obj.toString();
	}
	
	protected String getRandomKey() {
		return Utils.genUniqueSerial16() ;
	}
	
	/**
	 * Uses the request's oId as the message key; for example, oId 1001 gives "1001". A null
	 * request or an empty oId gives a random key instead.
	 */
	protected String getKeyFromReq(Map req) {
		String key = null ;
		if (req != null) {
			key = "" + getMapValue(req, "oId", "") ;
		}
		if (Utils.isEmpty(key)) {
			key = getRandomKey() ;
		}
		return key ;
	}


}
