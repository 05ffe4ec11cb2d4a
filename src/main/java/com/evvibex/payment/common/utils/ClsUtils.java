/*
 * Reflection helpers for loading plugins. They provide a shared class loader to which jar files
 * can be added at run time, a way to pick a constructor by the types of the given arguments, and a
 * trimmed copy of the current stack that starts at a log call site.
 */
package com.evvibex.payment.common.utils;

import java.io.File;
import java.lang.invoke.MethodType;
import java.lang.reflect.Constructor;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.spi.LocationInfo;

/**
 * 类加载及实例化工具
 */
public final class ClsUtils {

	private ClsUtils() {
	}

	/**
	 * 可动态加入 jar 的类加载器
	 */
	public static class UrlsClassLoader extends URLClassLoader {

		public UrlsClassLoader(ClassLoader parent) {
			super(new URL[0], parent);
		}

		public void addJar(String jarPath) throws MalformedURLException {
			// addURL is protected in URLClassLoader; this method exposes it so jars can be added
			// after construction, and classes in them can then be loaded through this loader.
			addURL(new File(jarPath).toURI().toURL());
		}
	}

	private static UrlsClassLoader defaultLoader = null;

	/**
	 * 共用的 UrlsClassLoader(用于加载渠道插件 jar)
	 */
	public static synchronized UrlsClassLoader getDefaultUrlsClassLoader() {
		if (defaultLoader == null) {
			// The loader is created once, on first use, with ClsUtils' own loader as its parent,
			// so jars added by any caller collect in the same loader for the life of the process.
			defaultLoader = new UrlsClassLoader(ClsUtils.class.getClassLoader());
		}
		return defaultLoader;
	}

	/**
	 * 以无参构造函数建立实例；cls 为null时返回null
	 */
	public static Object newInstance(Class<?> cls) throws ReflectiveOperationException {
		return newInstance(cls, new Object[0]);
	}

	/**
	 * 以参数类型相符的构造函数(含非 public)建立实例；cls 为null时返回null
	 */
	public static Object newInstance(Class<?> cls, Object[] args) throws ReflectiveOperationException {
		if (cls == null) {
			return null;
		}
		for (Constructor<?> c : cls.getDeclaredConstructors()) {
			Class<?>[] types = c.getParameterTypes();
			if (types.length != args.length) {
				continue;
			}
			boolean match = true;
			for (int i = 0; i < types.length && match; i++) {
				// A null argument fits any non-primitive parameter. Otherwise the parameter type
				// is boxed (int becomes Integer) before the instance check, so new Object[]{5}
				// matches a constructor that takes an int.
				match = args[i] == null ? !types[i].isPrimitive()
						: MethodType.methodType(types[i]).wrap().returnType().isInstance(args[i]);
			}
			if (match) {
				// The first declared constructor that fits is used, private ones included, which
				// is why access is forced here.
				c.setAccessible(true);
				return c.newInstance(args);
			}
		}
		throw new NoSuchMethodException(cls.getName() + ".<init>(" + args.length + " args)");
	}

	/**
	 * 当前线程堆栈中自 loc 所在位置(日志调用处)起向外最多 maxDepth 层；找不到 loc 时自 log4j 之外的第一层起
	 */
	public static List<StackTraceElement> getStackTrace(LocationInfo loc, int maxDepth) {
		StackTraceElement[] stack = new Throwable().getStackTrace();
		int start = -1;
		for (int i = 0; i < stack.length && loc != null; i++) {
			if (stack[i].getClassName().equals(loc.getClassName()) && stack[i].getMethodName().equals(loc.getMethodName())) {
				start = i;
				break;
			}
		}
		if (start < 0) {
			// There is no break here, so start ends just past the last log4j frame. For frames
			// [getStackTrace, log4j A, log4j B, App.run] start is 3, so App.run comes first; if
			// there is no log4j frame, start stays -1 and the list begins at this method itself.
			for (int i = 0; i < stack.length; i++) {
				if (stack[i].getClassName().startsWith("org.apache.log4j.")) {
					start = i + 1;
				}
			}
		}
		List<StackTraceElement> res = new ArrayList<StackTraceElement>();
		for (int i = Math.max(start, 0); i < stack.length && res.size() < maxDepth; i++) {
			res.add(stack[i]);
		}
		return res;
	}
}
