/*
 * Checks that channel proxy tags are built as the {PROXY} catalog followed by the merchant-level
 * tag and then the channel wildcard. It also checks that parseTags splits them back into two
 * entries in that order, and that the request-map overload gives the same string.
 */
package com.evvibex.payment.common.constants;

import static org.junit.Assert.assertEquals;

import com.evvibex.payment.proxy.ServiceProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class NamesTest {

	@Test
	public void proxyTagsParseIntoMerchantTagThenChannelWildcard() {
		String tags = Names.CHNL_PROXY.getProxyTags("01", "M1");
		assertEquals("{PROXY}01_M1,01_*", tags);

		List<ServiceProxy.TagInfo> parsed = ServiceProxy.TagInfo.parseTags(tags);
		assertEquals(2, parsed.size());
		assertEquals(Names.CHNL_PROXY.CAT, parsed.get(0).getCatalog());
		assertEquals("01_M1", parsed.get(0).getTag());
		assertEquals(Names.CHNL_PROXY.CAT, parsed.get(1).getCatalog());
		assertEquals("01_*", parsed.get(1).getTag());
	}

	@Test
	public void proxyTagsFromRequestMap() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("channel", "11");
		params.put("chnlMerId", "M9");
		// The map supplies the channel and merchant through its channel and chnlMerId keys.
		assertEquals(Names.CHNL_PROXY.getProxyTags("11", "M9"), Names.CHNL_PROXY.getProxyTags(params));
	}
}
