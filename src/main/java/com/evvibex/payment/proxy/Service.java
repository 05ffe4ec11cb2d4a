/*
 * Publishes server-side implementation classes on a NIO server and dispatches each incoming
 * request to them by reflection. publish reads service.properties from the classpath and registers
 * each listed entry, given either as an interface name or as "interface:implementation". It then
 * starts the server on the configured port and moves svcState from 0 to 1 to 2, so that only the
 * first caller publishes. A request array of session id, service name, method name and arguments
 * is resolved through serviceStore, a new implementation instance is built per call, and the
 * result or exception is sent back as the reply. It also builds service URIs, caches the local IP,
 * and offers small helpers in Util.
 */
package com.evvibex.payment.proxy;

import com.evvibex.payment.proxy.channel.NioServer;
import com.evvibex.payment.proxy.common.ServiceProxyUtils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.log4j.Logger;
import org.apache.log4j.MDC;

/**
 * 服务启动器
 *
 */
public class Service {
    private final static Logger log = Logger.getLogger(Service.class);
	
	private static int port = 0;
	
	/**
	 * 获取服务发布端口
	 */
	public static int getPort(){
		return port;
	}
	
	private static String ip = null;
	
	/** 服务Schema */
	public static final String SERVICE_SCHEMA = "icpaysvc";
	
	/**
	 * 获取服务器IP地址
	 */
	public static String getIp(){
		// The first address found is kept for the life of the process, regardless of the hourly
		// refresh in catchLocalIP.
		if(ip == null){
			ip = getLocalIp();
		}
		return ip;
	}
	
	/**
	 * 根据服务名获取服务URL
	 */
	public static String getServiceUri(String service){
		if(! serviceStore.containsKey(service)){
			return null;
		}
		// port is still 0 until publish has read it from the properties.
		if(port == 0){
			return null;
		}
		
		return String.format("%s://%s:%s/%s", SERVICE_SCHEMA, getIp(), getPort(), service);
	}
	
	public static String getServiceUri(Class<?> cls){
		return getServiceUri(cls.getName());
	}

	/**
	 * Each public method is stored under both its simple name and its generic signature string.
	 * Overloads share the simple-name key, and the last one stored wins that key.
	 */
	private static Map<String, Map<String, Method>> serviceStore = new HashMap<String, Map<String, Method>>(); // 服务集合，服务名->方法名->方法
	
	private static NioServer serviceService; // 服务服务类

	private static AtomicInteger svcState = new AtomicInteger(0);  // 服务发布状态。0-未发布，1-发布中，2-已发布
	
	public static boolean isPublished(){
		return 2 == svcState.get();
	}
	
	public static boolean isPublishing(){
		return 1 == svcState.get();
	}

	/**
	 * 发布服务
	 */
	public static void publish() throws Exception {
		// Only the caller that moves the state from 0 to 1 continues. Any later caller returns at
		// once, even while publishing is still in progress.
		if(! svcState.compareAndSet(0, 1)){
			return;
		}
		
		InputStream in = ServiceProxy.class.getClassLoader().getResourceAsStream("service.properties");
		Properties pty = new Properties();
		try {
			pty.load(in);
		} catch (IOException e) {
			throw new RuntimeException("Load client.properties failed.", e);
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				throw new RuntimeException("Close InputStream to file client.properties failed.", e);
			}
		}
		port = Integer.parseInt(pty.getProperty("service.port"));
		String[] services = pty.getProperty("service.list").split(",");
		
		for(String service : services){
			// For example, "com.a.Foo" maps to class "com.a.FooImpl", while "com.a.Foo:com.b.Bar"
			// registers interface com.a.Foo with class com.b.Bar.
			String clsName = service+"Impl"; // 实现类
			if(service != null && service.contains(":")){
				String[] ts = service.split(":");
				service = ts[0]; //  接口
				clsName = ts[1]; // 实现类
			}
			
			// If the class cannot be found, this throws and aborts publish before the server
			// starts.
			Class<?> clazz = Class.forName(clsName);
			registerService(service, clazz);
		}
		
		serviceService = new NioServer(port){
			public Object service(final long reqId, final SocketAddress reqAddr, final Object[] req) {
				long begin = System.currentTimeMillis();
				Object res = null;
				try {
					// A missing or empty session id is replaced with 16 random characters. Because
					// overwrite is false, any value already in the MDC on this thread is kept.
					Util.putMDC("sessionId", Util.isEmpty(req[0])?Util.getRandomString(16):req[0], false);
					
					// 获取实现类实例
					Object serviceName = req[1];
					Map<String,Method> methodsMap = serviceStore.get(serviceName);
					if(methodsMap == null) {
						throw new ServiceProxyException(String.format("Service '%s' not found!", serviceName));
					}
					
					// 获取调用方法
					Object methodName = req[2];
					// A client may name the method either by simple name or by full generic
					// signature, because both keys are stored.
					Method method = methodsMap.get(methodName);
					if(method == null) {
						throw new ServiceProxyException(String.format("Method '%s.%s' not found!", serviceName, methodName));
					}
					
					// 调用
					Object instance = createMethodClsInstance(method, reqId, reqAddr);
					// A new instance is created for every request, so implementations hold no
					// state between calls.
					res = invokeMatching(methodsMap, method, instance, (Object[])req[3]);
				} catch (Exception e) {
					// Exceptions are returned as the reply object rather than thrown, which is
					// what lets the client handler rethrow them.
					if(e instanceof InvocationTargetException){ // 如果是InvocationTargetException则清除，因为是代理方法导致，所以取其根本异常
						res = e.getCause();
					} else {
						res = e;
					}
					log.warn("["+reqAddr+"]["+reqId+"]"+"Invoke "+req[1]+"#"+req[2]+" catch exception", (Throwable)res);
					return res;
				} finally {
					if( ServiceProxyUtils.isLogEnabled(""+req[1]) ) {
						log.debug(String.format("[%s][%s]Invoke %s#%s @params %s @return %s cost %s ms.", reqAddr, reqId, req[1], req[2], Arrays.toString((Object[])req[3]), res, System.currentTimeMillis()-begin));
					}
					
					// Clearing the MDC stops this request's session id from carrying over into the
					// next request handled on the same thread.
					MDC.clear();
				}
				return res;
			}
		};
		serviceService.start();
		
		// The state becomes "published" only after the server start has returned.
		svcState.set(2);
		log.info("Publish service "+serviceStore+" on port"+port);
	}

	/**
	 * First tries the method that was looked up. If reflection rejects the arguments by count or
	 * type, it tries each other stored method with the same name, meaning the overloads, and
	 * rethrows the original error if none of them accepts the arguments.
	 */
	private static Object invokeMatching(Map<String, Method> methodsMap, Method method, Object instance, Object[] args) throws Exception {
		try {
			return method.invoke(instance, args);
		} catch (IllegalArgumentException e) {
			for (Method m : methodsMap.values()) {
				if (m != method && m.getName().equals(method.getName())) {
					try {
						return m.invoke(instance, args);
					} catch (IllegalArgumentException ignored) {
					}
				}
			}
			throw e;
		}
	}

	/**
	 * getConstructor throws instead of returning null when there is no (Long, SocketAddress)
	 * constructor, so the no-argument fallback actually happens in the catch block. If that
	 * fallback also fails, the method returns null.
	 */
	private static Object createMethodClsInstance(Method method, Long reqId, SocketAddress reqAddr){
		if(method == null){
			return null;
		}
		Class<?> clazz = method.getDeclaringClass();
		try {
			Constructor<?> c = clazz.getConstructor(Long.class, SocketAddress.class);
			if(c != null){
				return c.newInstance(reqId, reqAddr);
			} else {
				return clazz.newInstance();
			}
		} catch(Exception e){
			try {
				return clazz.newInstance();
			} catch(Exception err){
				log.warn(String.format("Create instance of method '%s' error.", method), err);
			}
		}
		
		return null;
	}

	/**
	 * A duplicate service name returns false and leaves the existing method map untouched.
	 */
	public static boolean registerService(String service, Class<?> clazz){
		if(serviceStore.containsKey(service)){
			log.warn(String.format("Service '%s' already has been registed!", service));
			return false;
		}
		log.info(String.format("Publish service '%s' with implementation %s ...", service, clazz.getName()));
		
		Map<String, Method> methodMap = new HashMap<String, Method>();
		serviceStore.put(service, methodMap);
		
		// getDeclaredMethods excludes inherited methods, so only public methods declared on the
		// implementation class itself become callable.
		for(Method method : clazz.getDeclaredMethods()){
			if(Modifier.isPublic(method.getModifiers())){
				methodMap.put(method.getName(), method);
				methodMap.put(method.toGenericString(), method);
			}
		}
		return true;
	}

	public static void destory(){
		serviceService.stop();
		serviceStore.clear();
	}

	/**
	 * 获取本机IP Address
	 * @throws UnknownHostException
	 */
	private static InetAddress localhostIp = null;
	private static Long localhostIp_lastTime = null;
	private static final Long localhostIp_expireTime = 3600000L; // 一小时过期
	public static InetAddress catchLocalIP() throws UnknownHostException{
		Long tmNow = new Date().getTime();
		// Refreshes when no address has been fetched yet or the cached one is older than 3600000
		// ms, which is one hour.
		boolean isTimeouted = localhostIp_lastTime == null ? true : tmNow - localhostIp_lastTime >  localhostIp_expireTime;
		if(isTimeouted){
			InetAddress ip = InetAddress.getLocalHost();
			// Locks on the shared constant so that the address and its timestamp are updated
			// together, while the lookup itself runs outside the lock.
			synchronized (localhostIp_expireTime) {
				localhostIp =ip;
				localhostIp_lastTime = tmNow;
			}
		}
		return localhostIp;
	}
	// 获取本机IP
	public static String getLocalIp(){
		InetAddress addr = null;
		try {
			addr = catchLocalIP();
		} catch (UnknownHostException e) {}
		return addr == null ? "127.0.0.1" : String.format("%s", addr.getHostAddress());
	}
	
	public static class Util {

		private static Random GRANDOM = new Random();// 获取随机种子
		/** 随机字符库 */
		private static String GRANDOM_CHAR_SET = "0123456789abcdefghijklmnopqrstuvwxyz";

		/**
		 * 获取min<=x<max的随机数
		 */
		public static long getRandomLong(long min, long max) {
			// For example, min 5, max 10 and a random value of 0.99 give 5 + (long)4.95 = 9, so
			// max itself is never returned.
			long number = min + (long) (GRANDOM.nextDouble() * (max - min)); // 生成[0,1)之间的随机数，转换为[minValue,maxValue)之间随机的整数
			return number;
		}

		/**
		 * 获取min<=x<max的随机数
		 */
		public static int getRandomInt(int min, int max) {
			int number = min + (int) (GRANDOM.nextDouble() * (max - min)); // 生成[0,1)之间的随机数，转换为[minValue,maxValue)之间随机的整数
			return number;
		}

		/**
		 * 获取仅包含小写英文字母和数字的随机字符串
		 */
		public static String getRandomString(int len) {
			if (len <= 0) {
				return "";
			}
			StringBuffer buf = new StringBuffer();
			for (int i = 0; i < len; i++) {
				// The index falls in the range 0 to 35, which covers every character in the set.
				char c = GRANDOM_CHAR_SET.charAt(getRandomInt(0,GRANDOM_CHAR_SET.length()));
				buf.append(c);
			}
			return buf.toString();
		}

		/**
		 * 判断obj是否空值。空字符串也视为空值
		 */
		public static boolean isEmpty(Object obj) {
			if (obj == null) {
				return true;
			} else if ("".equals(obj)) {
				return true;
			} else {
				return false;
			}
		}

		/**
		 * 将指定对象转换为字符串，如果为空则返回空字符串“”。
		 */
		public static String toString(Object obj) {
			if (obj == null) {
				return "";
			} else {
				return obj.toString();
			}
		}

		/**
		 * 将指定对象转换为字符串，如果为空则返回默认值defaultVal。
		 */
		public static String toString(Object obj, String defaultVal) {
			if (obj == null) {
				return defaultVal;
			} else {
				return obj.toString();
			}
		}

		/**
		 * 往日志环境变量放置参数。
		 * 
		 * @param key
		 * @param val
		 * @param overwrite
		 *            - 如果已有值，是否覆盖。
		 */
		public static void putMDC(String key, Object val, boolean overwrite) {
			if (isEmpty(key)) {
				return;
			}

			Object old = MDC.get(key);
			// Writes when there is no current value or when overwrite is requested.
			if (isEmpty(old) || overwrite) {
				MDC.put(key, val);
			}
		}

		/**
		 * 往日志环境变量放置参数。已有值则覆盖。
		 */
		public static void putMDC(String key, Object val) {
			putMDC(key, val, true);
		}
	}
}
