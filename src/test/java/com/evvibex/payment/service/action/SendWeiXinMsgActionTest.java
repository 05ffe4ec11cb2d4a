/*
 * Drives SendWeiXinMsgAction against a WeiXinApiStub listening on the port of the weixin.api.url
 * setting. The stub counts the tokens it issues and records every message, so the tests compare
 * against counts taken beforehand. They check the message text built from event parameters, and
 * token renewal after expiry or a server restart. They also check that bad conf and a wrong secret
 * are refused, and that a down API gives the retry exception.
 */
package com.evvibex.payment.service.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.evvibex.payment.common.utils.SysConfig;
import com.evvibex.payment.risk.RiskEventInfo;
import com.evvibex.payment.service.ex.ConfigException;
import com.evvibex.payment.service.ex.ShouldRetryException;
import com.evvibex.payment.service.weixin.WeiXinException;
import com.evvibex.payment.stubs.WeiXinApiStub;

import java.net.URL;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * SendWeiXinMsgAction sends through WeiXinEnterpriseSender to the WeChat-Work API stand-in at the
 * setting weixin.api.url. Each test uses its own corp, as the sender caches tokens per corp.
 */
public class SendWeiXinMsgActionTest {

	/**
	 * Starts the stub on the port taken from weixin.api.url, which the action also uses, and
	 * registers the corp with its secret.
	 */
	private static WeiXinApiStub startApi(String corpId, String secret) throws Exception {
		WeiXinApiStub api = WeiXinApiStub.start(new URL(SysConfig.getProperty("weixin.api.url", null)).getPort());
		api.addCorp(corpId, secret);
		return api;
	}

	/**
	 * Builds the action from a JSON conf holding corp ID, secret, agent ID and recipient.
	 */
	private static SendWeiXinMsgAction action(String corpId, String secret) throws Exception {
		SendWeiXinMsgAction action = new SendWeiXinMsgAction();
		action.config("wx", "{\"corpid\":\"" + corpId + "\",\"corpsecret\":\"" + secret
				+ "\",\"agentid\":\"1000002\",\"touser\":\"ops\"}", "wx alert");
		return action;
	}

	@SuppressWarnings("rawtypes")
	@Test
	public void messageReachesApiAndTokenIsRenewedWhenExpiredOrUnknown() throws Exception {
		WeiXinApiStub api = startApi("corp-msg", "secret-msg");
		// The counts are taken first, since the stub may already hold earlier traffic.
		int tokens = api.getTokensIssued();
		int sent = api.getMessages().size();
		SendWeiXinMsgAction action = action("corp-msg", "secret-msg");
		RiskEventInfo event = new RiskEventInfo();
		event.params("txnType", "01").params("txnSubType", "02").params("channel", "CH1").params("respCode", "0000");

		action.run("Payment failed", event);
		// Makes the stored token invalid, so the second run must fetch a new one.
		api.expireTokens();
		action.run("Payment failed again", event);

		List<Map<String, Object>> msgs = api.getMessages();
		assertEquals(sent + 2, msgs.size());
		// One token for the first run and one more after the expiry.
		assertEquals(tokens + 2, api.getTokensIssued());
		Map msg = msgs.get(sent);
		assertEquals("ops", msg.get("touser"));
		assertEquals("1000002", msg.get("agentid"));
		// The content is the run parameters, ---, then one labelled line per field; txnType and
		// txnSubType are joined into 0102, and fields with no parameter stay empty.
		assertEquals("Payment failed\n---\n交易类型: 0102\n渠道编号: CH1\n交易时间: \n渠道响应: \n前端响应: 0000\n响应信息: \n",
				((Map) msg.get("text")).get("content"));
		assertEquals("Payment failed again", ((String) ((Map) msgs.get(sent + 1).get("text")).get("content")).split("\n")[0]);

		// a token the restarted server no longer knows (40014) is renewed as well
		WeiXinApiStub.stop();
		// The new stub instance starts with empty message and token state.
		api = startApi("corp-msg", "secret-msg");
		action.run("after restart", null);
		// The action's cached token is unknown to this stub, yet the message still goes through.
		assertEquals("after restart", ((Map) api.getMessages().get(0).get("text")).get("content"));
	}

	@Test
	public void badConfIsRefusedWrongSecretFailsAndUnreachableApiBecomesRetry() throws Exception {
		try {
			new SendWeiXinMsgAction().config("wx", "", "wx alert");
			fail("empty conf accepted");
		} catch (ConfigException e) {
			// refused
		}

		startApi("corp-sec", "right");
		try {
			// A wrong secret fails with the API's error code in a WeiXinException, not as a retry.
			action("corp-sec", "wrong").run("x", null);
			fail("wrong secret accepted");
		} catch (WeiXinException e) {
			assertEquals("40001", e.getErrorCode());
		}

		// Configured before the stub stops, so only the send meets the stopped API.
		SendWeiXinMsgAction action = action("corp-down", "secret-down");
		WeiXinApiStub.stop();
		try {
			action.run("x", null);
			fail("no retry");
		} catch (ShouldRetryException e) {
			// the API is down
		}
	}
}
