/*
 * Keeps a process-wide registry that turns a service interface name, optionally with a catalog and
 * tag, into a java.lang.reflect.Proxy backed by a shared invocation handler. A binding resolves in
 * two steps: proxyKeys maps a catalog to service keys (service name plus tag), each holding an
 * address key, and handlers maps that address key to a Handler. Address keys hash the service name
 * with the sorted address list, so equal address sets share one Handler. Loading the class
 * registers each proxy.properties entry under the default catalog and tag. Unregistering drops the
 * binding and then passes its Handler to tryRemoveAndShutdownHandler, while getService with an
 * icpaysvc URL keys handlers by name and address outside the tag tables.
 */
package com.evvibex.payment.proxy;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.net.URI;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.codec.binary.Hex;
import org.apache.log4j.Logger;

/**
 * 服务适配代理
 *
 */
public class ServiceProxy {
	private static final Logger log = Logger.getLogger(ServiceProxy.class);
	
	/**
	 * key:<code>{handlerKey}</code> 
	 * </br>value:<code>{@link Handler}</code>
	 * */
	private static Map<String, InvocationHandler> handlers = new ConcurrentHashMap<String, InvocationHandler>();
	
	/**
	 * 第一层key:<code>{catalog}</code> 
	 * <br/> 
	 * 第二层key:<code>{serviceName} {tag}</code> </br>
	 * value:<code>{addresskey}</code>
	 */
	private static Map<String, Map<String, String>> proxyKeys = new ConcurrentHashMap<String, Map<String, String>>();
	
	/**
	 * Filled once by the static initializer; it stays empty when proxy.properties is missing or
	 * unreadable, and then no default bindings are registered.
	 */
	private static Properties pty = new Properties();
	
	/**
	 * Joins service name and tag in service keys, so "com.a.Foo" with tag "prod" gives
	 * "com.a.Foo_#_prod"; parseFromKey splits on it as a regex, and it has no special characters.
	 */
	protected static final String KEY_SPLITOR = "_#_";
	
	/**
	 * 默认Catalog
	 * */
	public static final String DEFAULT_PROXY_CAT = "#DEFAUT#";
	/**
	 * 默认Tag
	 * */
	public static final String DEFAULT_PROXY_TAG = "#DEFAUT#";
	
	static {
		InputStream in = null;
		try {
			in = ServiceProxy.class.getClassLoader().getResourceAsStream("proxy.properties");
			
			// A missing resource makes getResourceAsStream return null, so load throws and the
			// catch below only logs; class loading still succeeds.
			pty.load(in);
			
			log.info("Load proxy.properties : " + pty);
		} catch (Exception e) {
			log.error("载入 proxy.properties 失败!", e);
			System.err.println("载入 proxy.properties 失败!");
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				throw new RuntimeException("Close InputStream to file client.properties failed.", e);
			}
		}
		// Each property is one binding under the default catalog and tag: the key is the service
		// name and the value is its comma-separated addresses.
		if (pty != null) {
			for (String key : pty.stringPropertyNames()) {
				final String addr = pty.getProperty(key);
				registerHandler(key, addr);
			}
		}
	}
	
	/**
	 * 注册一个服务的访问地址信息
	 * 
	 * @param serviceName
	 *            <i>通常是类全名</i>
	 * @param addresses
	 *            <i>地址列表，如：<pre>"protocol1://127.0.0.1:9895,127.0.0.1:9896,http://192.168.1.56:8001/rest"</pre></i>
	 * */
	public static void registerHandler(String serviceName, String addresses){
		registerHandler(serviceName, null, null, addresses);
	}
	
	/**
	 * 注册标签绑定
	 * 
	 * @param catalog
	 * @param tagList [{@link TagInfo}]
	 * */
	public static void registerHandlers(String catalog, List<TagInfo> tagList){
		// New bindings go into a fresh map that replaces the catalog's map in a single put when
		// tagList is non-empty, so lookups see either the old set or the new set.
		final Map<String, String> svcKeys = new ConcurrentHashMap<String, String>();
		// Read before the replacement so the previous address keys can be released afterwards;
		// getProxyKeys creates an empty map when the catalog is absent.
		final Map<String, String> oldKeys = getProxyKeys(catalog);
		if(!isEmpty(tagList)){
			for(TagInfo t : tagList){
				putServiceHandler(catalog, t.getTag(), t.getServiceName(), t.getAddresses(), svcKeys);
			}
			synchronized (proxyKeys) {
				proxyKeys.put(catalog, svcKeys);
			}
		}
		// Old handlers are released only after the new bindings are registered, so a handler
		// reused by a new binding has had register called again before its old binding reaches
		// tryRemoveAndShutdownHandler. This also runs when tagList is empty, and then the
		// catalog's map is left in place.
		if(!isEmpty(oldKeys)){
			for(String keySvc : oldKeys.keySet()){
				String ak = oldKeys.get(keySvc);
				tryRemoveAndShutdownHandler(ak, true);
			}
		}
	}
	
	/**
	 * 取消一个服务的注册
	 * 
	 * @param serviceName
	 * @param graceful	优雅停机，先停止接收新请求，待所有请求处理完成后关闭。
	 * */
	public static boolean unregisterHandler(String serviceName, boolean graceful){
		return unregisterHandler(serviceName, null, null, graceful);
	}
	
	/**
	 * 取消一个服务的某个绑定
	 * 
	 * @param serviceName
	 * @param tags
	 * @param graceful 参考{@link #unregisterHandler(String, boolean)}, {@link Handler#unregister(boolean)} 
	 * */
	public static void unregisterHandlers(String serviceName, String tags, boolean graceful){
		List<TagInfo> tagList = TagInfo.parseTags(tags);
		if(!isEmpty(tagList)){
			for(TagInfo t : tagList){
				unregisterHandler(serviceName, t.getCatalog(), t.getTag(), graceful);
			}
		}
	}
	
	public static boolean unregisterHandler(String serviceName, String catalog, String tag, boolean graceful){
		// The address key must be read before removeServiceKey drops the entry, because that entry
		// is the only route from service and tag to the handler.
		String addrKey = getProxyAddrKey(catalog, serviceName, tag);
		removeServiceKey(catalog, serviceName, tag);
		return tryRemoveAndShutdownHandler(addrKey, graceful);
	}
	
	/**
	 * Returns false when no handler exists for the key or when canUnregister refuses; a refused
	 * handler is only counted down. Otherwise the handler is removed from the map, and unregister
	 * runs outside the lock.
	 */
	protected static boolean tryRemoveAndShutdownHandler(String addrKey, boolean graceful){
		Handler h = getHandler(addrKey);
		boolean canRemove = false;
		if(h != null){
			synchronized (handlers) {
				canRemove = h.canUnregister();
				if(canRemove){
					removeHandler(addrKey);
				}
			}
			// Called whether or not canUnregister allowed removal; the result is whatever
			// Handler.unregister reports.
			return h.unregister(graceful);
		}
		return false;
	}
	
	/**
	 * Maps and Class objects resolve to this overload, so they count as empty only when null,
	 * since an empty map prints as "{}".
	 */
	protected static boolean isEmpty(Object obj){
		if(obj == null){
			return true;
		}
		String s = obj.toString();
		if("".equals(s)){
			return true;
		}
		return false;
	}
	
	protected static boolean isEmpty(Collection list){
		if(list == null){
			return true;
		}
		return list.size() <= 0;
	}
	
	protected static boolean isEmpty(Object[] list){
		if(list == null){
			return true;
		}
		return list.length <= 0;
	}
	
	/**
	 * 根据url取得服务接口，格式为：icpaysvc://主机:端口/服务类名。<br>
	 * 例如：<pre>icpaysvc://n.n.n.nn:p/{className}</pre><br>
	 * 
	 * 因直接调用Handler，可不用注册单独的服务提供商。<br>
	 * 该方式无需<code>proxy.properties</code>配置信息，可直接进行动态调用。
	 * */
	public static <T> T getService(Class<T> t, String url){
		if(isEmpty(url)){
			return null;
		}
		if(isEmpty(t)){
			return null;
		}
		InvocationHandler handler = null;
		try {
			URI uri = new URI(url);
			// strVal turns a missing scheme into "", so a URL without a scheme returns null here
			// instead of throwing.
			if(!strVal(uri.getScheme()).equalsIgnoreCase("icpaysvc")){
				return null;
			}
			
			String path = strVal(uri.getPath());//path == serviceName == t.getName()
			String svcName = t.getName();
			String host = uri.getHost();
			// getPort is -1 when the URL has no port, and the address is then the host alone.
			String port = uri.getPort() < 0 ? "" : strVal(uri.getPort());
			String addr = host + (isEmpty(port)? "" : (":" + port));
			if(!path.startsWith("/"+svcName)){
				return null;// path 应以 ClassName 开始。
			}
			
			String key = toHandlerKey(svcName, addr);
			handler = getHandler(key);
			// Handlers made here are keyed by name and address instead of an MD5 address key, are
			// not entered in proxyKeys and get no register call, so tag lookups and
			// unregisterHandler do not reach them, though shutdown by this key does.
			if(handler == null){
				handler = new Handler(svcName, new String[]{addr});
				synchronized (handlers) {
					handlers.put(toHandlerKey(svcName, addr), handler);
				}
			}
			@SuppressWarnings("unchecked")
			final T instance = (T)Proxy.newProxyInstance(ServiceProxy.class.getClassLoader(), new Class<?>[]{t}, handler);
			return instance;
		} catch (Exception e) {
			log.error("getService error: " + e.getMessage(), e);
			return null;
		}
		
	}
	
	static String strVal(Object obj){
		if(obj == null){
			return "";
		}
		return obj.toString();
	}
	static String trim(Object obj){
		return strVal(obj).trim();
	}
	
	/**
	 * 关闭指定服务处理器
	 * 
	 * @param t
	 * @param graceful
	 * */
	public static <T> boolean shutdown(Class<T> t, boolean graceful){
		// Only the binding under the default catalog and tag is consulted.
		String addrKey = getProxyAddrKey(null, t.getName(), null);
		return addrKey != null && shutdown(addrKey, graceful);
	}
	
	/**
	 * 关闭指定服务处理器
	 * 
	 * @param addrKey 处理器的key
	 * @param graceful	优雅停机，先停止接收新请求，待所有请求处理完成后关闭。
	 * */
	public static boolean shutdown(String addrKey, boolean graceful){
		// This looks up handlers directly. Keys there are MD5 address keys or "name:addr" keys; the
		// class overload first resolves the address key of the default binding.
		InvocationHandler h = handlers.get(addrKey);
		// Shutdown leaves the handler in the map and its bindings in proxyKeys.
		if(h != null && h instanceof Handler){
			((Handler) h).shutdown(graceful);
			return true;
		}
		return false;
	}
	
	/**
	 * 关闭已创建的所有服务
	 * */
	public static void shutdownAll(boolean graceful){
		// ConcurrentHashMap iteration is weakly consistent, so handlers added or removed during
		// the loop cause no ConcurrentModificationException.
		for(String key : handlers.keySet()){
			shutdown(key, graceful);
		}
	}
	
	/**
	 * 注册一个服务的访问地址信息
	 * 
	 * @param serviceName
	 *            <i>通常是类全名</i>
	 * @param tagCatalog
	 *            <i>标签分类，标签分组</i>
	 * @param tag
	 *            <i>标签值</i>
	 * @param addresses
	 *            <i>地址列表，如：<pre>"protocol1://127.0.0.1:9895,127.0.0.1:9896,http://192.168.1.56:8001/rest"</pre></i>
	 * */
	public static void registerHandler(String serviceName, String tagCatalog, String tag, String addresses){
		if(isEmpty(serviceName) || isEmpty(addresses)){
			log.error("Error: ServiceName or Address is empty!");
			return;
		}
		putServiceHandler(tagCatalog, tag, serviceName, addresses);
	}
	
	/**
	 * 注册Tag标签的地址
	 * 
	 * @param serviceName
	 *            <i>通常是类全名</i>
	 * @param tags
	 *            <i>标签信息，以英文逗号分割，如：<code>{catalog}production, test</code>, 即tag值为 production和test</i>
	 * @param addresses
	 *            <i>地址列表，如：<pre>"protocol1://127.0.0.1:9895,127.0.0.1:9896,http://192.168.1.56:8001/rest"</pre></i>
	 * */
	public static void registerHandler(String serviceName, String tags, String addresses){
		if(isEmpty(serviceName) || isEmpty(addresses)){
			log.error("Error: ServiceName or Address is empty!");
			return;
		}
		// tags must not be null, since parseTags hands it to Pattern.matcher. Every tag gets the
		// same address set and so the same address key, which makes all of them share one handler.
		List<TagInfo> tagList = TagInfo.parseTags(tags);
		if(!isEmpty(tagList)){
			for(TagInfo t : tagList){
				putServiceHandler(t.getCatalog(), t.getTag(), serviceName, addresses);
			}
		}
	}
	
	/**
	 * 根据key取得Handler
	 * 
	 * @param addrKey 处理器的key
	 * */
	protected static Handler getHandler(String addrKey){
		if(addrKey == null || "".equals(addrKey)){
			return null;
		}
		synchronized(handlers){
			InvocationHandler h = handlers.get(addrKey);
			// Entries that are not Handler instances are treated as absent.
			if(h != null && h instanceof Handler){
				return (Handler)h;
			}
		}
		return null;
	}
	
	protected static void putServiceHandler(String catalog, String tag, String serviceName, String addresses){
		if(isEmpty(catalog)){
			catalog = DEFAULT_PROXY_CAT;
		}
		// Creates the catalog's map on first use, so a registration can target a catalog that has
		// none yet.
		Map<String, String> svcKeys = getProxyKeys(catalog);
		putServiceHandler(catalog, tag, serviceName, addresses, svcKeys);
		
	}
	
	protected static void putServiceHandler(String catalog, String tag, String serviceName, String addresses,
			Map<String, String> svcKeysMap){
		if(isEmpty(catalog)){
			catalog = DEFAULT_PROXY_CAT;
		}
		if(isEmpty(tag)){
			tag = DEFAULT_PROXY_TAG;
		}
		String addrKey = toAddrKey(serviceName, addresses);
		String svcKey = toServiceKey(serviceName, tag);
		// Rebinding a service key to the address key it already holds returns early, so register
		// is not called again for an unchanged binding.
		if(strEquals(addrKey, svcKeysMap.get(svcKey))){
			return;
		}
		log.debug(String.format("[putServiceHandler] catalog=%s, tag=%s, svcKey=%s, addrKey=%s, addr=%s"
				, catalog, tag, svcKey, addrKey, addresses));
		synchronized (svcKeysMap) {
			// Binding a service key to a different address set overwrites the old address key here
			// without releasing the earlier handler.
			svcKeysMap.put(svcKey, addrKey);
		}
		putHandler(addrKey, serviceName, addresses);
	}
	
	protected static void putHandler(String addrKey, String serviceName, String addresses){
		if(addrKey == null){
			addrKey = toAddrKey(serviceName, addresses);
		}
		
		// One handler per address key: another service key with the same service name and address
		// set reuses this handler and only adds another register call.
		Handler h = getHandler(addrKey);
		if(h == null){
			log.debug(String.format("[putHandler] addrKey=%s, serviceName=%s, addresses=%s"
					, addrKey, serviceName, addresses));
			synchronized(handlers){
				// The handler receives the addresses in their given order; only the key is built
				// from a separately split and sorted array.
				h = new Handler(serviceName, addresses.split(","));
				handlers.put(addrKey, h);
			}
		}
		h.register();
	}
	
	protected static InvocationHandler removeHandler(String addrKey){
		if(isEmpty(addrKey)){
			return null;
		}
		InvocationHandler h = null;
		log.debug(String.format("[removeHandler] addrKey=%s"
				, addrKey));
		synchronized (handlers) {
			h = handlers.remove(addrKey);
		}
		return h;
	}
	
	
	/**
	 * 根据类名取得接口
	 * */
	public static <T> T getService(Class<T> t){
		// Resolves the default catalog and tag binding, as created from proxy.properties or the
		// two-argument registerHandler.
		return getServiceWithTag(t, null, null);
	}
	
	/**
	 * 根据类名及标签取得接口
	 * */
	public static <T> T getServiceWithTag(Class<T> t, String catalog, String tag){
		final String serviceName = t.getName();
		final String addrKey = getProxyAddrKey(catalog, serviceName, tag);
		final Handler h = getHandler(addrKey);
		if(h == null){
			return null;
		}
		@SuppressWarnings("unchecked")
		T instance = (T)Proxy.newProxyInstance(ServiceProxy.class.getClassLoader(), new Class<?>[]{t}, h);
		return instance;
	}
	
	/**
	 * 根据类名及多个标签取得接口
	 * </br>例子：
	 * <pre>
	 * String tags = "{test}production,test";
	 * </pre>
	 * @param t
	 * @param tags 格式为：{CATALOG} TAG1,TAG1，默认{@value #DEFAULT_PROXY_CAT} catalog,
	 * */
	public static <T> T getServiceWithTags(Class<T> t, String tags){
		final String serviceName = t.getName();
		Handler h = null;
		String addrKey = null;
		List<TagInfo> tagList = TagInfo.parseTags(tags);
		if(!isEmpty(tagList)){
			// Tags are tried in the order written and the first one bound to a handler wins; the
			// result is null when none is bound or the tag string does not match.
			for(TagInfo tag : tagList){
				addrKey = getProxyAddrKey(tag.getCatalog(), serviceName, tag.getTag());
				h = getHandler(addrKey);
				if(h != null){
					@SuppressWarnings("unchecked")
					T instance = (T)Proxy.newProxyInstance(ServiceProxy.class.getClassLoader(), new Class<?>[]{t}, h);
					return instance;
				}
			}
		}
		return null;
	}
	
	/**
	 * 从svckey中拆解出 serviceName, tag.
	 * @param key
	 * @return ret[0],ret[1] -> {serviceName}, {tag}
	 * */
	protected static String[] parseFromKey(String key){
		// A service name containing the separator yields more than two parts.
		String[] res = key.split(KEY_SPLITOR);
		return res;
	}
	
	/**
	 * svckey 服务名称+标签
	 * 
	 * @param serviceName
	 * @param tag
	 * @return
	 */
	protected static String toServiceKey(String serviceName, String tag){
		// Every caller replaces an empty tag with the default first, so keys take the form
		// "serviceName_#_tag", such as "com.a.Foo_#_#DEFAUT#".
		if(isEmpty(tag)){
			tag = DEFAULT_PROXY_TAG;
			return DEFAULT_PROXY_TAG;
		}
		return serviceName + KEY_SPLITOR + tag;
	}
	
	/**
	 * handler key 服务名称+服务地址
	 * 
	 * @param svcName
	 * @param addr
	 * @return
	 */
	protected static String toHandlerKey(String svcName, String addr){
		return String.format("%s:%s", svcName, addr);
	}
	
	/**
	 * 地址key
	 * 
	 * @param serviceName
	 * @param addresses
	 * @return
	 */
	protected static String toAddrKey(String serviceName, String addresses){
		return toAddrKey(serviceName,  addresses.split(","));
	}
	
	/**
	 * 地址key
	 * 
	 * @param serviceName
	 * @param addrList
	 * @return
	 */
	protected static String toAddrKey(String serviceName, String[] addrList){
		// Sorting makes the key independent of address order: "y:2,x:1" and "x:1,y:2" for
		// com.a.Foo both build "com.a.Foo|x:1;y:2;". The array is sorted in place, and addresses
		// are not trimmed, so "x:1, y:2" gives a different key.
		Arrays.sort(addrList);
		final StringBuffer buf = new StringBuffer(serviceName).append("|");
		for(String addr : addrList){
			buf.append(addr).append(";");
		}
		try {
			// The hash is 32 lowercase hex characters; if hashing throws, the unhashed string
			// serves as the key.
			final String hash = md5(buf.toString());
			return hash;
		} catch (Exception e) {
			return buf.toString();
		}
	}
	
	/**
	 * MD5方法
	 * 
	 * @param str 明文
	 * @return 十六进制摘要
	 * @throws NoSuchAlgorithmException
	 * @throws UnsupportedEncodingException
	 */
    protected static String md5(String str) throws NoSuchAlgorithmException,
			UnsupportedEncodingException {

    	if(str == null){
    		return null;
    	}

        
		MessageDigest md = null;
    	md = MessageDigest.getInstance("MD5");
    	md.reset();
    	// Hashing UTF-8 bytes keeps the digest independent of the platform default charset.
    	md.update(str.getBytes("utf-8"));

        byte[] m = md.digest();//摘要
        return Hex.encodeHexString(m);
    }
    
    protected static Map<String, String> getProxyKeys(String catalog){
    	if(isEmpty(catalog)){
    		catalog = DEFAULT_PROXY_CAT;
    	}
		// Lookups also create an empty map for an unknown catalog, so reading through this method
		// adds entries to proxyKeys.
		Map<String, String> map = proxyKeys.get(catalog);
		if(map == null){
			map = new ConcurrentHashMap<String, String>();
			synchronized (proxyKeys) {
				proxyKeys.put(catalog, map);
			}
		}
		return map;
    }
    
    protected static String getProxyAddrKey(String catalog, String serviceName, String tag){
    	if(isEmpty(catalog)){
    		catalog = DEFAULT_PROXY_CAT;
    	}
    	if(isEmpty(tag)){
    		tag = DEFAULT_PROXY_TAG;
    	}
    	// Null when the catalog holds no entry for this service and tag.
    	return getProxyKeys(catalog).get(toServiceKey(serviceName, tag));
    }
    
    protected static String removeServiceKey(String catalog, String serviceName, String tag){
    	if(isEmpty(catalog)){
    		catalog = DEFAULT_PROXY_CAT;
    	}
    	if(isEmpty(tag)){
    		tag = DEFAULT_PROXY_TAG;
    	}
    	String ret = null;
    	Map<String, String> svcMap = getProxyKeys(catalog);
    	if(!isEmpty(svcMap)){
    		log.debug(String.format("[removeServiceKey] catalog=%s, serviceName=%s, tag=%s", catalog, serviceName, tag));
    		synchronized(svcMap){
    			// Keeps the address key that was bound, or null if there was none.
    			ret = svcMap.remove(toServiceKey(serviceName, tag));
    		}
    	}
    	if(isEmpty(svcMap)){
    		synchronized (proxyKeys) {
    			proxyKeys.remove(catalog);
			}
    	}
    	return ret;
    }
    
    protected static boolean strEquals(String a, String b){
    	if(a == null){
    		return b == null;
    	}
    	return a.equals(b);
    }
    
    
    /**
     * 访问信息
     * 
     */
    public static class TagInfo implements Serializable{
    	/**
    	 * UNICODE_CHARACTER_CLASS makes \w match Unicode letters and digits, and DOTALL lets the
    	 * tag part span line breaks.
    	 */
    	static final int regexFlags = Pattern.DOTALL | Pattern.UNICODE_CASE | Pattern.UNICODE_CHARACTER_CLASS;
    	/**
    	 * An optional {catalog} prefix of word characters, $, #, - or . followed by at least one
    	 * character of tags; with several brace groups, group 2 holds the last.
    	 */
    	static final String regexTags = "(\\{([\\w_$#\\-\\.]+)\\})*(.+)";
    	static Pattern patternTags = Pattern.compile(regexTags, regexFlags);
    	
    	private static final long serialVersionUID = 1L;
    	private String catalog;
    	private String serviceName;
    	private String tag;
    	private String addresses;
    	
    	/**
    	 * 从字符串取得TagInfo
    	 * 
    	 * @param info
    	 * <br/>例如：
    	 * <pre>"{test}production,test"</pre>
    	 * 
    	 * @return
    	 * */
    	public static List<TagInfo> parseTags(String info){
    		Matcher m = patternTags.matcher(info);
    		// An empty string does not match, because the tag part needs at least one character,
    		// so null comes back.
    		if(!m.matches()){
    			return null;
    		}
    		// Without a brace prefix group 2 is null, trim turns it into "" and the default
    		// catalog applies. A lone "{test}" matches with zero prefixes, giving the default
    		// catalog and the tag "{test}".
    		String catalog = trim(m.group(2));
    		if(isEmpty(catalog)){
    			catalog = DEFAULT_PROXY_CAT;
    		}
    		String tags = m.group(3);
    		// Example: "{test}production, test" gives catalog "test" and tags "production" and
    		// "test" after trimming. "," splits to an empty array and yields null, while "a,,b"
    		// keeps an empty middle tag that later maps to the default tag.
    		final String[] tagsAry = tags.split(",");
			if(!isEmpty(tagsAry)){
				List<TagInfo> list = new ArrayList<TagInfo>();
				for(String t: tagsAry){
					// Service name and addresses stay null; registerHandlers reads them, so they
					// must be set before such a list is passed there.
					list.add(new TagInfo(catalog, null, trim(t), null));
				}
				return list;
			}
    		return null;
    	}
    	
    	public TagInfo() {
    	}
    	
    	public TagInfo(String catalog, String serviceName, String tag, String addresses) {
    		this();
    		this.catalog = catalog;
    		this.serviceName = serviceName;
    		this.tag = tag;
    		this.addresses = addresses;
    	}
    	public String getServiceName() {
    		return serviceName;
    	}
    	public void setServiceName(String serviceName) {
    		this.serviceName = serviceName;
    	}
    	public String getTag() {
    		return tag;
    	}
    	public void setTag(String tag) {
    		this.tag = tag;
    	}
    	public String getAddresses() {
    		return addresses;
    	}
    	public void setAddresses(String addresses) {
    		this.addresses = addresses;
    	}
    	public String getCatalog() {
    		return catalog;
    	}
    	public void setCatalog(String catalog) {
    		this.catalog = catalog;
    	}
    }
}
