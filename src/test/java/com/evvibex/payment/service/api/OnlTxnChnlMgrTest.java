/*
 * Checks the channel registry in OnlTxnChnlMgr and the per-message-type settings in MsgConfig
 * using the sample channel T9. The tests cover handler lookup by channel and message type, the
 * request built for redirect and sync modes, defaults for channels without settings, the notify
 * filter, and the guards in ChnlRequestContext.
 */
package com.evvibex.payment.service.api;

import static org.junit.Assert.*;

import com.evvibex.payment.common.enums.InteractiveMode;
import com.evvibex.payment.common.exception.ChnlBizException;
import com.evvibex.payment.service.OnlTxnChnlService;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class OnlTxnChnlMgrTest {

	/**
	 * Builds a map from alternating keys and values and keeps their order, which fixes the order
	 * of the encoded form body below. Values may be null, and the count of arguments must be even.
	 */
	private static Map<String, String> map(String... kv) {
		Map<String, String> m = new LinkedHashMap<String, String>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put(kv[i], kv[i + 1]);
		}
		return m;
	}

	@Test
	public void handlerResolvedAndBuildsTheChannelRequest() throws Exception {
		OnlTxnChnlService svc = OnlTxnChnlMgr.getChannelCls("T9", "0121");
		assertTrue(svc instanceof SampleChnlService);
		assertEquals("30", OnlTxnChnlMgr.getChnlInteractive("T9", "0121"));
		assertEquals(MsgConfig.INVOKE.convRequest, OnlTxnChnlMgr.getChnlInvoke("T9", "0121"));
		assertEquals(Integer.valueOf(2), OnlTxnChnlMgr.getChnlProtocolVer("T9", "0121"));

		// redirect: an HTML page that posts the fields to the channel
		ChnlRequestContext ctx = svc.convRequest(map("orderId", "C9-1", "memo", "a<b\""),
				map("channel", "T9", "txnType", "0121", "url", "http://127.0.0.1:1/pay?x=1&y=2"));
		// The page HTML-escapes the action URL, where & becomes &amp;, and each field value, where
		// < and " become &lt; and &quot;.
		assertEquals(InteractiveMode.Redirect, ctx.getInteractiveMode());
		String page = ctx.getRequestData();
		assertTrue(page, page.contains("<form id=\"autoPostForm\" action=\"http://127.0.0.1:1/pay?x=1&amp;y=2\" method=\"POST\""));
		assertTrue(page, page.contains("<input type=\"hidden\" name=\"orderId\" value=\"C9-1\"/>"));
		assertTrue(page, page.contains("<input type=\"hidden\" name=\"memo\" value=\"a&lt;b&quot;\"/>"));
		assertTrue(page, page.contains(".submit()"));

		// sync: a form-encoded body
		ctx = OnlTxnChnlMgr.getChannelCls("T9", "0131").convRequest(map("orderId", "C9-2", "name", "张 三", "n", null),
				map("channel", "T9", "txnType", "0131", "url", "http://127.0.0.1:1/pay"));
		assertEquals(InteractiveMode.Sync, ctx.getInteractiveMode());
		// The body keeps map order, percent-encodes non-ASCII characters as UTF-8 bytes with the
		// space as +, and writes a null value as empty.
		assertEquals("orderId=C9-2&name=%E5%BC%A0+%E4%B8%89&n=", ctx.getRequestData());
		assertEquals("application/x-www-form-urlencoded", ctx.getContentType());
	}

	@Test
	public void channelRegistryRules() {
		// a new handler per call; nothing for an unknown pair or a class that is not there
		assertNotSame(OnlTxnChnlMgr.getChannelCls("T9", "0121"), OnlTxnChnlMgr.getChannelCls("T9", "0121"));
		assertNull(OnlTxnChnlMgr.getChannelCls("T9", "5210"));
		assertNull(OnlTxnChnlMgr.getCls("T7", "0121"));
		// the first registration of an id stays
		OnlTxnChnlMgr.registerChannel(OnlTxnChnlMgr.getAsClsId("T9", "0121"), String.class);
		assertSame(SampleChnlService.class, OnlTxnChnlMgr.getCls("T9", "0121"));

		// settings: defaults for a channel without them, version 1 for a bad one
		assertNull(OnlTxnChnlMgr.getChnlConfig("T8", "0121"));
		// Without settings, the interactive mode falls back to the code of None.
		assertEquals(InteractiveMode.None.getCode(), OnlTxnChnlMgr.getChnlInteractive("T8", "0121"));
		assertEquals(InteractiveMode.AsyncPooling, InteractiveMode.getByCode("21"));
		assertEquals(InteractiveMode.RedirectPooling, InteractiveMode.getByCode("31"));
		assertEquals(Integer.valueOf(1), OnlTxnChnlMgr.getChnlProtocolVer("T9", "0131"));
		// Only T9 passes the HTTP status on; an unknown channel and null both give false.
		assertTrue(OnlTxnChnlMgr.shouldPassHttpStatus("T9"));
		assertFalse(OnlTxnChnlMgr.shouldPassHttpStatus("T7"));
		assertFalse(OnlTxnChnlMgr.shouldPassHttpStatus(null));
	}

	@Test
	public void messageTypeSettingsAndNotifyFilter() {
		assertEquals(MsgConfig.INTERACTIVE.Redirect, MsgConfig.getInteractive("0121"));
		// 0121 is set to redirect with protocol version 2, and 0131 to query with version 1.
		assertEquals("2", MsgConfig.getProtocolVer("0121"));
		assertEquals("query", MsgConfig.getInvoke("0131"));
		assertEquals("1", MsgConfig.getProtocolVer("0131"));
		// keys other than four digits are not message types
		assertNull(MsgConfig.getConfig("121"));

		// Of the three notify types tried, T9 lets only 1030 through.
		assertTrue(ChnlNotifyFilter.allowNotify("T9", "1030"));
		assertFalse(ChnlNotifyFilter.allowNotify("T9", "2030"));
		assertFalse(ChnlNotifyFilter.allowNotify("T9", "3030"));
	}

	@Test
	public void redirectNeedsAnUrl() throws Exception {
		try {
			// An empty URL is refused with 10Z1002.
			new ChnlRequestContext().setRequestDataForRedirect("", new HashMap<String, String>());
			fail();
		} catch (ChnlBizException e) {
			assertEquals("10Z1002", e.getErrorCode());
		}
		ChnlRequestContext ctx = new ChnlRequestContext();
		// A null map gives empty request data, not an error.
		ctx.setRequestDataByMap(null);
		assertEquals("", ctx.getRequestData());
	}
}
