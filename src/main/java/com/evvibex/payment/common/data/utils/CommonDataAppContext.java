package com.evvibex.payment.common.data.utils;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The Spring context of the data layer (common-data-context.xml: data sources, MyBatis sessions,
 * transaction managers, JdbcTemplates). Loaded once, on the first call.
 */
public class CommonDataAppContext {
	private static final String CONFIG_FNAME = "common-data-context.xml";

	/**
	 * The JVM initializes Holder once, on the first getBean call, so concurrent first calls share
	 * one context.
	 */
	private static class Holder {
		static final ApplicationContext context = new ClassPathXmlApplicationContext(CONFIG_FNAME);
	}

	public static Object getBean(String name) {
		return Holder.context.getBean(name);
	}
}
