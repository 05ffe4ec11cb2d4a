/*
 * Loads per-message-type settings from msgs-type-config.properties once, in the static
 * initializer, and answers lookups from an in-memory map. init keeps only keys of exactly four
 * digits, parses each value of "k:v;k:v" pairs with prepareMsgConf, and stores the resulting map
 * under that key. getProperty and the interactive, invoke and ver accessors read from that map and
 * return null for an unknown type or key. The exception is getProtocolVer, which falls back to
 * "1".
 */
package com.evvibex.payment.service.api;

import com.evvibex.payment.common.utils.PropUtils;
import com.evvibex.payment.common.utils.StringUtil;
import com.evvibex.payment.common.utils.Utils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

public class MsgConfig {
	private static Logger logger = Logger.getLogger(MsgConfig.class);
	public static class PROPNAME {
		public static String interactive = "interactive";
		public static String invoke = "invoke";
		public static String ver = "ver";
	}
	public static class INTERACTIVE {
		public static String Redirect = "Redirect";
		public static String Async = "Async";
		public static String Sync = "Sync";
	}
	public static class INVOKE {
		/** convertRequest */
		public static String convRequest = "convRequest";
		/** 查询类处理函数 */
		public static String query = "query";
		/** 通用处理函数 */
		public static String commonTrans = "commonTrans";
	}
	
	/** Pattern of msg type, default: "0001", "2001" */
	protected static Pattern MSGTYP_PATTERN = null;
	/**
	 * Used with matches(), so the whole key must be exactly four digits: "0001" qualifies, while
	 * "001" and "00010" do not.
	 */
	protected static String MSGTYP_PATTERN_DEF = "[\\d]{4,4}";
	
	/** Pre define: "msgs-type-config.properties" */
	public static final String CONFIG_NAME = "msgs-type-config.properties";
	
	/** Key = Msg type ("0001", "2001") */
	private static Map<String, Map<String, String>> msgTypesDefs = new HashMap<String, Map<String, String>>();
	
	static {
		try {
			// An IOException here is logged and swallowed, so the class still loads, keeping
			// whatever types were stored before the failure.
			init();
		} catch (IOException e) {
			logger.error("[MsgConfig][init] MsgConfig init error: " + e.getMessage(), e);
			e.printStackTrace();
		}
	}
	
	/**
	 * 加载默认的 messages type 配置: msgs-type-config.properties
	 * @throws IOException 
	 */
	public static void init() throws IOException {
		Properties props = PropUtils.getProperties(CONFIG_NAME);
		String key;
		String value;
		// Keys that are not four-digit message types are skipped. Calling init again replaces a
		// type's map but does not remove types that are gone from the file.
		for (Object keyObj: props.keySet()) {
			key = StringVal(keyObj);
			if (isMsgType(key)) {
				value = PropUtils.getProperty(props, key);
				msgTypesDefs.put(key, prepareMsgConf(key, value));
			}
		}
	}
	
	/**
	 * 解析 "k:v;k:v" 格式的配置值.
	 * @param configValues
	 * @return Map of K, V
	 */
	protected static Map<String, String> prepareMsgConf(String msgType, String configValues) {
		Map<String, String> msgConf = new HashMap<String, String>();
		String[] entries = null;
		// A null value, or one of three characters or fewer, gives an empty map. Example:
		// "interactive:Sync;ver:2" splits into two entries and gives {interactive=Sync, ver=2}.
		if (configValues != null && configValues.length() > 3) {
			entries = configValues.split(";");
			for (String entry: entries) {
				// Entries without a colon are ignored. For "a:b:c" only a and b are used, and
				// "ver:" splits to a single part, so ver is stored with a null value.
				if (entry != null && entry.contains(":")) {
					String[] kvs = entry.split(":");
					String k = null;
					String v = null;
					if (kvs.length > 0) {
						k = trim(kvs[0]);
						if (kvs.length > 1) {
							v = trim(kvs[1]);
						}
						logger.info(String.format("[MsgConfig][init][MSGTYP=%s] %s: %s", msgType, k, v));
						msgConf.put(k, v);
					}
				}
			}
		}
		return msgConf;
	}
	
	/** 返回 properties 定义集合: Map(Key=Prop-name, Value=Prop-value) */
	public static Map<String, String> getConfig(String msgType) {
		return msgTypesDefs.get(msgType);
	}
	
	/**
	 * Returns null both when the message type was never loaded and when the type has no such key.
	 */
	public static String getProperty(String msgType, String key) {
		Map<String, String> msgConf = getConfig(msgType);
		if (msgConf == null) return null;
		return msgConf.get(key);
	}
	
	public static String getInteractive(String msgType) {
		return getProperty(msgType, PROPNAME.interactive);
	}
	
	public static String getInvoke(String msgType) {
		return getProperty(msgType, PROPNAME.invoke);
	}
	
	public static String getProtocolVer(String msgType) {
		String ver = getProperty(msgType, PROPNAME.ver);
		// A value that Utils.isEmpty treats as empty gives protocol version "1".
		return Utils.isEmpty(ver) ? "1" : ver;
	}
	
	protected static boolean isMsgType(String str) {
		// The pattern is compiled on first use and reused after that.
		if (MSGTYP_PATTERN == null) {
			MSGTYP_PATTERN = Pattern.compile(MSGTYP_PATTERN_DEF);
		}
		return MSGTYP_PATTERN.matcher(str).matches();
	}
	
	protected static String StringVal(Object obj) {
		if (obj == null) return "";
		return obj.toString();
	}
	
	protected static String trim(String str) {
		return StringUtil.trimStr(StringVal(str));
	}
	
}
