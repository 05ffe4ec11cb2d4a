/*
 * Keeps a registry that maps "CH-<channel>.<txn type>" ids to handler classes, plus a second map
 * of per-channel transaction settings. Both are filled from onl_channel_classes.properties when
 * the class loads. registerChannelsByProps reads the classpath file and, if jarsPath exists, adds
 * its jars and those in its ext subfolder to one shared class loader. It then switches to an
 * external copy of the properties file in jarsPath when one is present. Keys "CH-xx.nnnn" name a
 * handler class, optionally with a jar, and keys ending ".conf" hold "k:v;k:v" settings.
 * getChannelCls creates a new handler instance from the registered class on each call.
 */
package com.evvibex.payment.service.api;

import com.evvibex.payment.common.enums.InteractiveMode;
import com.evvibex.payment.common.utils.ClsUtils;
import com.evvibex.payment.common.utils.PropUtils;
import com.evvibex.payment.common.utils.StringUtil;
import com.evvibex.payment.common.utils.Utils;
import com.evvibex.payment.service.OnlTxnChnlService;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * 在线通道功能类管理类
 */
public class OnlTxnChnlMgr {
	/** 加载 Jars 的路径 */
	private static final String JARS_PATH_KEY = "jarsPath";
	private static final Logger log = Logger.getLogger(OnlTxnChnlMgr.class);
	/**
	 * Every jar, whether from jarsPath or from a per-channel entry, is added to this one loader,
	 * so later class loads can see all jars added before them.
	 */
	private static ClsUtils.UrlsClassLoader loader = ClsUtils.getDefaultUrlsClassLoader();
	/**
	 * Keyed by getAsClsId ids; the first class registered for an id stays until init(true) clears
	 * the map.
	 */
	private static Map<String, Class> cache = new HashMap<String, Class>();
	
	/**
	 * 直接透传 http 状态码的渠道列表.
	 */
	protected static String PASS_HTTP_STATUS_CHNLS = "";
	
	/** Pattern of msg type, default: "CH-<code>.<type-id>", "CH-00.1030.conf" */
	protected static Pattern CHNLCLS_PATTERN = null;
	/**
	 * Matched whole: "CH-00.1030" fits (two letters or digits, then four digits), while
	 * "CH-00.1030.conf" fits only CHNLCONF_PATTERN.
	 */
	protected static String CHNLCLS_PATTERN_DEF = "CH\\-[0-9a-zA-Z]{2,2}\\.[\\d]{4,4}";
	protected static Pattern CHNLCONF_PATTERN = null;
	protected static String CHNLCONF_PATTERN_DEF = "CH\\-[0-9a-zA-Z]{2,2}\\.[\\d]{4,4}\\.conf";
	
	/**
	 * Key = <code>"CH-[code].[txn-type]"</code>
	 */
	private static Map<String, Map<String, String>> msgTypesDefs = new HashMap<String, Map<String, String>>();
	
	/** 默认自动运行, 如果不在外部初始化，则使用默认的配置文件加载并初始化各业务通道.
	 */
	static {
		init(false);
	}
	
	public static void init(boolean reload) {
		// A reload empties only the class cache; settings maps are overwritten key by key as the
		// file is read again.
		if (reload) cache.clear();
		try {
			// Any exception is logged and swallowed so that class loading still succeeds;
			// registrations made before the failure are kept.
			registerChannelsByProps();
		} catch (Exception e) {
			e.printStackTrace();
			log.error("Error on OnlTxnChnlMgr.registerChannelsByProps()!", e);
		}
	}
	
	public static void init() {
		init(false);
	}
	
	/**
	 * 获取 Channel 功能实现处理类.
	 * @param chnl 渠道代码
	 * @param txnType 交易类型
	 * @return
	 */
	public static OnlTxnChnlService getChannelCls(String chnl, String txnType) {
		try {
			// Creates a new instance on every call; any exception is logged and turned into a null
			// return.
			return (OnlTxnChnlService) ClsUtils.newInstance(getCls(chnl, txnType));
		} catch (Exception e) {
			log.error("Error on OnlTxnChnlMgr.getChannelCls()!", e);
			return null;
		}
	}
	
	public static Class getCls(String chnl, String txnType) {
		String id = getAsClsId(chnl, txnType);
		return cache.get(id);
	}
	
	public final static String CHNL_CLS_CONFIG_NAME = "onl_channel_classes.properties";
	
	/**
	 * 根据配置文件加载渠道定义. 优先使用项目外定义的配置文件.
	 * @throws IOException 
	 * @throws ClassNotFoundException 
	 */
	protected static void registerChannelsByProps() throws IOException, ClassNotFoundException {
		Properties props = PropUtils.getProperties(CHNL_CLS_CONFIG_NAME);
		String jarsPath = PropUtils.getProperty(props, JARS_PATH_KEY);
		PASS_HTTP_STATUS_CHNLS = PropUtils.getProperty(props, "pass.http.status.channels");
		
		// Jars are added only when jarsPath names an existing path, and those in its ext subfolder
		// are added after jarsPath's own jars.
		if (exists(jarsPath)) {
			loadJars(jarsPath);
			// 加载外部的 JARs
			String extJarPath = combinePath(jarsPath, "ext");
			if (exists(extJarPath)) {
				loadJars(extJarPath);
			}
			// 加载外部的配置文件
			String extConfFile = combinePath(jarsPath, CHNL_CLS_CONFIG_NAME);
			// An external file replaces the classpath properties wholesale rather than merging
			// with them; if it fails to load, the classpath properties stay in use.
			if (exists(extConfFile)) {
				try {
					Properties propsExt = PropUtils.loadProperties(extConfFile);
					props = propsExt;
					PASS_HTTP_STATUS_CHNLS = PropUtils.getProperty(props, "pass.http.status.channels");
					log.info(String.format("[registerChannel] 使用外部配置文件：'%s'.", extConfFile));
				} catch (Exception e) {
					log.warn(String.format("[registerChannel] 无法载入外部配置文件：'%s'，将使用内部配置文件！", extConfFile));
				}
			}
		}
		
		String key;
		String value;
		for (Object keyObj: props.keySet()) {
			key = StringVal(keyObj);
			if (isChnlConfKey(key)) {
				value = PropUtils.getProperty(props, key);
				msgTypesDefs.put(key, prepareMsgConf(key, value));
			} else if (isChnlClsKey(key)) {
				String chid = key.trim();
				// The value is "className" or "className;jarPath". Example:
				// "a.b.Handler;/opt/x.jar" loads a.b.Handler after /opt/x.jar is added to the
				// loader.
				String[] values = ("" + PropUtils.getProperty(props, key)).split(";");
				String clsName = values.length > 0 ? values[0] : null;
				String jarPath = values.length > 1 ? values[1] : null;
				if (values.length > 0) clsName = values[0];
				try {
					registerChannel(chid, jarPath, clsName);
				} catch (Exception e) {
					e.printStackTrace();
					log.error("[registerChannel] 注册渠道处理程序失败:" + e.getMessage(), e);
				}
			}
		}
	}

	private static String combinePath(String jarsPath, String chnlClsConfigName) {
		String sp = File.separator;
		// Example, with "/" as the separator: "/opt/jars" plus "ext" gives "/opt/jars/ext", and
		// "/opt/jars/" gives the same result.
		if (!jarsPath.endsWith(sp)) {
			return jarsPath + sp + chnlClsConfigName;
		} else {
			return jarsPath + chnlClsConfigName;
		}
	}

	protected static boolean exists(String jarsPath) {
		// A path that Utils.isEmpty treats as empty counts as absent.
		if (Utils.isEmpty(jarsPath)) return false;
		File path = new File(jarsPath);
		return path.exists();
	}

	protected static  Map<String, String> prepareMsgConf(String msgType, String configValues) {
		Map<String, String> msgConf = new HashMap<String, String>();
		String[] entries = null;
		// Parses like MsgConfig.prepareMsgConf: a null or short value (three characters or fewer)
		// gives an empty map, entries without ":" are skipped, and only the first two colon parts
		// are used.
		if (configValues != null && configValues.length() > 3) {
			entries = configValues.split(";");
			for (String entry: entries) {
				if (entry != null && entry.contains(":")) {
					String[] kvs = entry.split(":");
					String k = null;
					String v = null;
					if (kvs.length > 0) {
						k = trim(kvs[0]);
						if (kvs.length > 1) {
							v = trim(kvs[1]);
						}
						log.info(String.format("[registerChannel][%s] %s: %s", msgType, k, v));
						msgConf.put(k, v);
					}
				}
			}
		}
		return msgConf;
	}
	
	/**
	 * 获取缓存的<b>渠道-交易类</b>唯一代码. 格式为: <code>"CH-<代码>.<交易类型id>"</code>.
	 * @param chnl 渠道代码
	 * @param txnType 交易类型
	 * @return
	 */
	public static String getAsClsId(String chnl, String txnType) {
		// Example: chnl "00" and txnType "1030" give "CH-00.1030"; getAsConfId gives
		// "CH-00.1030.conf" for the same pair.
		return "CH-" + chnl + "." + txnType;
	}
	
	/**
	 * 获取缓存的<b>渠道-交易属性配置</b>唯一代码. 格式为: <code>"CH-<代码>.<交易类型id>.conf"</code>.
	 * @param chnl 渠道代码
	 * @param txnType 交易类型
	 * @return
	 */
	public static String getAsConfId(String chnl, String txnType) {
		return "CH-" + chnl + "." + txnType + ".conf";
	}
	
	/**
	 * 注册渠道处理类
	 * @param id 渠道交易的惟一代码("CH-<代码>.<交易类型id>")
	 * @param chnlClsName
	 * @throws ClassNotFoundException
	 */
	public static void registerChannel(String id, String jarPath, String chnlClsName) throws ClassNotFoundException, IOException {
		if (jarPath == null) {
			registerChannel(id, chnlClsName);
			return;
		}
		log.debug(String.format("[registerChannel] Load class from jar: %s", jarPath));
		// A failure to add the jar is only logged, and loadClass is still tried against jars
		// already added.
		try {
			loader.addJar(jarPath);
		} catch (Exception e) {
			log.error("[registerChannel] Load class from jar error: " + e.getMessage(), e);
		}
		Class<?> cls = loader.loadClass(chnlClsName);
		registerChannel(id, cls);
	}
	
	protected static void loadJars(String jarPath) {
		try {
			File pJars = new File(jarPath);
			for (File jar: pJars.listFiles()) {
				// Only plain files directly inside the folder are added; subfolders are not
				// searched.
				if (jar.isFile()) {
					String jp = jar.getAbsolutePath();
					loader.addJar(jp);
					log.info(String.format("[registerChannel] Load jar: '%s'", jp));
				}
			}
		} catch (IOException e) {
			log.error("[registerChannel] Load jar error: " + e.getMessage(), e);
		}
	}
	
	/**
	 * 注册渠道处理类
	 * @param id 渠道交易的惟一代码("CH-<代码>.<交易类型id>")
	 * @param channelCls
	 */
	public static void registerChannel(String id, Class channelCls) {
		// Registration is first-wins: a later class for the same id is ignored.
		if (cache.get(id) != null) return;
		log.info(String.format("[registerChannel] %s = %s", id, channelCls.getName()));
		cache.put(id, channelCls);
	}
	
	/**
	 * 注册渠道处理类
	 * @param id 渠道交易的惟一代码("CH-<代码>.<交易类型id>")
	 * @param chnlClsName
	 * @throws ClassNotFoundException
	 */
	public static void registerChannel(String id, String chnlClsName) throws ClassNotFoundException {
		Class<?> cls = loader.loadClass(chnlClsName);
		registerChannel(id, cls);
	}
	
	/** 返回 CH-properties 定义集合: Map(Key=Prop-name, Value=Prop-value) */
	public static Map<String, String> getChnlConfig(String chnl, String txnType) {
		return msgTypesDefs.get(getAsConfId(chnl, txnType));
	}
	
	public static String getChnlProperty(String chnl, String txnType, String key) {
		Map<String, String> msgConf = getChnlConfig(chnl, txnType);
		if (msgConf == null) return null;
		return msgConf.get(key);
	}
	
	public static String getChnlInteractive(String chnl, String txnType) {
		String interactive = getChnlProperty(chnl, txnType, MsgConfig.PROPNAME.interactive);
		// Falls back to the code of InteractiveMode.None when no interactive setting is found.
		if (Utils.isEmpty(interactive)) interactive = InteractiveMode.None.getCode();
		return interactive;
	}
	
	public static String getChnlInvoke(String chnl, String txnType) {
		return getChnlProperty(chnl, txnType, MsgConfig.PROPNAME.invoke);
	}
	
	public static Integer getChnlProtocolVer(String chnl, String txnType) {
		String ver = getChnlProperty(chnl, txnType, MsgConfig.PROPNAME.ver);
		try {
			// A missing ver gives 1, and a non-numeric one prints the stack trace and also gives
			// 1.
			return Utils.isEmpty(ver) ? 1 : Integer.parseInt(ver);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return 1;
		}
	}
	
	protected static boolean isChnlClsKey(String str) {
		if (CHNLCLS_PATTERN == null) {
			CHNLCLS_PATTERN = Pattern.compile(CHNLCLS_PATTERN_DEF);
		}
		return CHNLCLS_PATTERN.matcher(str).matches();
	}
	
	protected static boolean isChnlConfKey(String str) {
		if (CHNLCONF_PATTERN == null) {
			CHNLCONF_PATTERN = Pattern.compile(CHNLCONF_PATTERN_DEF);
		}
		return CHNLCONF_PATTERN.matcher(str).matches();
	}
	
	private static boolean isJarPathKey(String key) {
		return StringVal(key).equalsIgnoreCase(JARS_PATH_KEY);
	}

	
	protected static String StringVal(Object obj) {
		if (obj == null) return "";
		return obj.toString();
	}
	
	protected static String trim(String str) {
		return StringUtil.trimStr(StringVal(str));
	}
	
	public static boolean shouldPassHttpStatus(String channel) {
		return checkInList(channel, PASS_HTTP_STATUS_CHNLS);
	}
	
	protected static boolean checkInList(String item, String expects) {
		if (Utils.isEmpty(item)) return false;
		// The appended ";" lets the last code be found as "code;". Example: list "01;02" becomes
		// "01;02;", and channel "02" is found as "02;".
		String expectCodes = expects + ";";
		return expectCodes.contains(item + ";");
	}
}
