package com.evvibex.payment.service.mq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.Test;

/**
 * The startup windows counted from class loading: OnsMqManager starts nothing by itself in the
 * first 45 s, RiskEventPublisherManager drops events in the first 60 s, and LogPublishAppender,
 * finding no publisher in the first 30 s, writes the raw event to stderr without a failure warning.
 */
public class StartupWindowTest {

	@Test
	@SuppressWarnings("unchecked")
	public void lookupsEventsAndLogLinesRightAfterLoading() throws Exception {
		List<URL> urls = new ArrayList<URL>();
		// The fresh loader gets the same class path, so it loads the same classes anew with new
		// static state.
		for (String path : System.getProperty("java.class.path").split(File.pathSeparator)) {
			urls.add(new File(path).toURI().toURL());
		}
		String id = UUID.randomUUID().toString();
		List<String> res;
		ClassLoader context = Thread.currentThread().getContextClassLoader();
		// The parent sits above the system loader, so none of the program's already loaded classes
		// are shared. Their startup windows therefore count from now.
		try (URLClassLoader fresh = new URLClassLoader(urls.toArray(new URL[0]), ClassLoader.getSystemClassLoader().getParent())) {
			// log4j and Spring load their classes and settings through the context class loader
			Thread.currentThread().setContextClassLoader(fresh);
			// The probe is a different class in the fresh loader, so it is reached by reflection
			// and not by a direct call.
			res = (List<String>) fresh.loadClass(StartupWindowProbe.class.getName())
					.getMethod("run", String.class).invoke(null, id);
		} finally {
			// Restored, so later tests do not load log4j or Spring settings through the closed
			// loader.
			Thread.currentThread().setContextClassLoader(context);
		}
		String out = res.get(1);
		String err = res.get(2);

		// String.valueOf turns the null lookup into "null".
		assertEquals("null", res.get(0));
		assertTrue(out, out.contains("riskEventPublishersMap 尚未初始化"));
		assertFalse(out, out.contains("risk-" + id));
		assertTrue(err, err.contains("[原始日志内容][INFO] log-" + id));
		assertFalse(err, err.contains("日志发布失败"));
	}
}
