/*
 * Decides whether channel notifications are allowed for a channel and internal transaction type,
 * using flags read from a properties file into a static map. The flags are loaded when the class
 * initializes, and init(true) rebuilds them. loadConfig reads the bundled properties; if that file
 * names an existing directory that holds a file of the same name, the external file replaces the
 * bundled one entirely. Only keys shaped like CH-xx.nnnn are kept: the value "1" means allowed and
 * anything else means denied. Every access to the cache reference is synchronized on LOCKER.
 */
package com.evvibex.payment.service.api;

import com.evvibex.payment.common.utils.PropUtils;
import com.evvibex.payment.common.utils.StringUtil;
import com.evvibex.payment.common.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * 
 * 渠道应答配置过滤器
 * 
 *
 */
public class ChnlNotifyFilter {

    // 外部路径配置
    private static final String CFG_PATH_KEY = "ext.cfg.path";

    public static final String CONFIG_NAME = "onl_channel_notifies.properties";

    private static final Logger log = Logger.getLogger(ChnlNotifyFilter.class);

    protected static Pattern CHNL_CFG_KEY_PATTERN = null;
    /**
     * "CH-", two letters or digits, a dot, then four digits, for example "CH-0A.1234"; the match
     * must cover the whole key.
     */
    protected static String CHNL_CFG_KEY_DEF = "CH\\-[0-9a-zA-Z]{2,2}\\.[\\d]{4,4}";

    private static final Object LOCKER = new Object();

    // 缓存
    private static Map<String, Boolean> cache = null;

    static {
        init(false);
    }

    /**
     * Channel "0A" and type "1234" look up "CH-0A.1234"; a key missing from the map, including
     * after a failed load, gives false.
     */
    public static boolean allowNotify(String channel, String intTransType) {
        String key = String.format("CH-%s.%s", channel, intTransType);
        Boolean res = (getCache().get(key));
        return res == null ? false : res;
    }

    /**
     * Creates an empty map on first use, so callers of this method never see null.
     */
    protected static Map<String, Boolean> getCache() {
        synchronized (LOCKER) {
            if (cache == null) {
                cache = new HashMap<String, Boolean>();
            }
            return cache;
        }
    }

    protected static boolean isCacheEmpty() {
        synchronized (LOCKER) {
            return cache == null || cache.size() == 0;
        }
    }

    // 保证数据一致性
    protected static void setCache(Map<String, Boolean> c) {
        synchronized (LOCKER) {
            cache = c;
        }
    }

    // 刷新缓存时创建新的Map，在原缓存依然使用的时不影响读取
    protected static Map<String, Boolean> newCache() {
        synchronized (LOCKER) {
            cache = new HashMap<String, Boolean>();
            return cache;
        }
    }

    /**
     * 初始化
     */
    protected static void init(boolean reload) {
        // Without reload, a filled cache is kept; an empty cache is loaded again even when reload
        // is false.
        if (!reload && !isCacheEmpty()) {
            return;
        }

        // 刷新缓存
        Map<String, Boolean> cache = new HashMap<String, Boolean>();

        try {
            // 读出所有属性
            Properties props = loadConfig();

            for (Object ko : props.keySet()) {
                String key = StringVal(ko);
                if (!isConfigKey(key)) {
                    continue;
                }
                // A missing value defaults to "0", and anything other than "1" is stored as false.
                String val = PropUtils.getProperty(props, key, "0");
                boolean r = "1".equals(val);
                log.debug(String.format("[ChnlNotifyFilter.init] filter setting: %s = %s", key, r));
                cache.put(trim(key), r);
            }
            // The new map is swapped in only after every key has been read, so readers see either
            // the old map or the complete new one, never a partly filled one.
            setCache(cache);
        } catch (IOException e) {
            log.error(String.format("[ChnlNotifyFilter.init] 无法载入配置文件：'%s'！", CONFIG_NAME));
        }
    }

    protected static Properties loadConfig() throws IOException {
        Properties props;
        // 先读出jar包中的内容
        props = PropUtils.getProperties(CONFIG_NAME);

        // The "ext.cfg.path" property of the bundled file names the directory that may hold an
        // external copy.
        String cfgPath = PropUtils.getProperty(props, CFG_PATH_KEY);
        if (exists(cfgPath)) {
            // 外部配置文件路径存在
            String extConfFile = combinePath(cfgPath, CONFIG_NAME);
            if (exists(extConfFile)) {
                // 外部配置文件存在
                try {
                    // If the external file cannot be loaded, the bundled properties are kept and a
                    // warning is logged.
                    Properties propsExt = PropUtils.loadProperties(extConfFile);
                    // 属性置换
                    props = propsExt;

                    log.info(String.format("[ChnlNotifyFilter.init] 使用外部配置文件：'%s'.", extConfFile));
                } catch (Exception e) {
                    log.warn(String.format("[ChnlNotifyFilter.init] 无法载入外部配置文件：'%s'，将使用内部配置文件！",
                            extConfFile));
                }
            }
        }

        return props;
    }

    protected static boolean exists(String jarsPath) {
        if (Utils.isEmpty(jarsPath)) {
            return false;
        }
        File path = new File(jarsPath);
        return path.exists();
    }

    /**
     * Adds the platform separator only when the directory lacks a trailing one; on Unix "/etc/cfg"
     * becomes "/etc/cfg/onl_channel_notifies.properties".
     */
    private static String combinePath(String jarsPath, String chnlClsConfigName) {
        String sp = File.separator;
        if (!jarsPath.endsWith(sp)) {
            return jarsPath + sp + chnlClsConfigName;
        } else {
            return jarsPath + chnlClsConfigName;
        }
    }

    protected static String StringVal(Object obj) {
        if (obj == null) {
            return "";
        }
        return obj.toString();
    }

    protected static String trim(String str) {
        return StringUtil.trimStr(StringVal(str));
    }

    /**
     * 是否配置属性<br>
     * 
     * [命名]: CH-xx.nnnn
     * 
     * @param str
     * @return
     */
    protected static boolean isConfigKey(String str) {
        // The pattern is compiled lazily from CHNL_CFG_KEY_DEF on first use and then reused.
        if (CHNL_CFG_KEY_PATTERN == null) {
            CHNL_CFG_KEY_PATTERN = Pattern.compile(CHNL_CFG_KEY_DEF);
        }

        return CHNL_CFG_KEY_PATTERN.matcher(str).matches();
    }
}
