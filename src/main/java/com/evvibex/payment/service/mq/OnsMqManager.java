/*
 * Keeps a process-wide registry of named producers and consumers loaded from a Spring XML file on
 * the classpath, starts them, and hands out only those that started. Every entry point
 * synchronizes on the one static lock. init runs once; start runs init if needed and then runs at
 * most once until shutdown. The getters may trigger start themselves once 45 seconds have passed
 * since class loading. shutdown stops everything and clears the started maps so a later start can
 * run again.
 */
package com.evvibex.payment.service.mq;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.helpers.LogLog;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class OnsMqManager {
	private static final String CONFIG_FNAME = "ons-mq-configs.xml";
	private static boolean inited = false;
	private static boolean started = false;
	private static boolean starting = false;
	private static Object locker = new Object();

	private static Map<String, IProducer> producers; // 发送者集合
	private static Map<String, IConsumer> consumers; // 接收者集合

	// 成功启动的发送者集合
	private static Map<String, IProducer> producersStarted = null;
	// 成功启动的接收者集合
	private static Map<String, IConsumer> consumersStarted = null;

	public static IProducer getProducer(String key) {
		synchronized (locker) {
			// Before the protection window ends this never starts anything, so a lookup returns
			// null until start has been called explicitly; an unknown key also gives null.
			autoSafeStart();
			if (producersStarted == null)
				return null;
			return producersStarted.get(key);
		}
	}

	public static IConsumer getConsumer(String key) {
		synchronized (locker) {
			autoSafeStart();
			if (consumersStarted == null)
				return null;
			return consumersStarted.get(key);
		}
	}

	private static final Long safeTime = 1000L * 45; // 启动保护期： 45秒
	private static final Long serverStartTime = System.currentTimeMillis();

	/**
	 * Compares time since class initialisation with safeTime: with the class loaded at T, a call
	 * at T+30s does nothing and a call at T+46s runs start, which returns at once if already
	 * started.
	 */
	protected static void autoSafeStart() {
		Long now = System.currentTimeMillis();
		if ((now - serverStartTime) > safeTime) {
			start();
		}
	}

	@SuppressWarnings("unused")
	private static String composeKey(String id, String key) {
		return id + "." + key;
	}

	@SuppressWarnings("unchecked")
	public static void init() {
		synchronized (locker) {
			if (inited)
				return;

			// The context is closed right after the two map beans are fetched, and only the maps
			// are kept; a map already set is not replaced.
			ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext(CONFIG_FNAME);
			try {
				if (producers == null)
					producers = (Map<String, IProducer>) context.getBean("producersMap"); // Map<String,IProducer>
				if (consumers == null)
					consumers = (Map<String, IConsumer>) context.getBean("consumersMap"); // Map<String,IConsumer>
			} finally {
				context.close();
			}

			inited = true;
		}
	}

	public static void start() {
		synchronized (locker) {
			if (!inited)
				init();

			// The starting flag guards re-entry by the same thread: locker is reentrant, so a
			// component that calls getProducer or getConsumer from its own start would otherwise
			// recurse into start.
			if (started || starting)
				return;

			starting = true;
			try {
				// 启动消息消费者
				Map<String, IConsumer> consumersStarted = new HashMap<String, IConsumer>(consumers.size());

				for (Map.Entry<String, IConsumer> item : consumers.entrySet()) {
					try {
						IConsumer c = item.getValue();
						if (c != null) {
							// A failing component is logged and left out of the started map while
							// the rest still start and started becomes true. It is not retried
							// until shutdown and a new start.
							c.start();
							consumersStarted.put(item.getKey(), c);
						}
					} catch (Exception e) {
						LogLog.error(String.format("[MQ] Consumer '%s' starting error, %s", item.getKey(), e.getMessage()));
					}
				}

				// 启动消息生产者
				Map<String, IProducer> producersStarted = new HashMap<String, IProducer>(producers.size());

				for (Map.Entry<String, IProducer> item : producers.entrySet()) {
					try {
						IProducer p = item.getValue();
						if (p != null) {
							p.start();
							producersStarted.put(item.getKey(), p);
						}
					} catch (Exception e) {
						LogLog.error(String.format("[MQ] Producer '%s' starting error, %s", item.getKey(), e.getMessage()));
					}
				}

				// 提交已启动的生产者、消费者集合，相当于原子操作
				OnsMqManager.consumersStarted = consumersStarted;
				OnsMqManager.producersStarted = producersStarted;

				started = true;
			} finally {
				starting = false;
			}
		}
	}

	public static void shutdown() {
		Map<String, IProducer> producersStarted = null;
		Map<String, IConsumer> consumersStarted = null;
		synchronized (locker) {
			if (!inited)
				return;
			if (!started)
				return;

			producersStarted = OnsMqManager.producersStarted;
			consumersStarted = OnsMqManager.consumersStarted;
			// The fields are cleared first so getters return null while components stop; producers
			// stop before consumers and each failure is only logged.
			OnsMqManager.consumersStarted = null;
			OnsMqManager.producersStarted = null;
			if (producersStarted != null) {
				for (IProducer p : producersStarted.values()) {
					try {
						if (p != null)
							p.shutdown();
					} catch (Exception e) {
						LogLog.error("[MQ] Producer shutdown error, " + e.getMessage());
					}
				}
			}
			if (consumersStarted != null) {
				for (IConsumer c : consumersStarted.values()) {
					try {
						if (c != null)
							c.shutdown();
					} catch (Exception e) {
						LogLog.error("[MQ] Consumer shutdown error, " + e.getMessage());
					}
				}
			}

			started = false;
		}
	}

}
