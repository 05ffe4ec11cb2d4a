package com.evvibex.payment.common.constants;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RspCdTest {

	@Test
	public void exactCodeThenTwoCharCategory() {
		assertEquals("成功", RspCd.getRespMsg(RspCd.OK));
		// "32Z0008" has no entry of its own and takes the text of its category "32".
		assertEquals("无此交易权限", RspCd.getRespMsg(RspCd.Z_0008));
	}

	@Test
	public void unknownCategoryGivesEmptyText() {
		// A code whose first two characters match no category gives an empty string, not null.
		assertEquals("", RspCd.getRespMsg("X1Z0001"));
	}
}
