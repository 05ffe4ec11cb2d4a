/*
 * Builds a ChnlRequestContext from the request parameters and an additions map holding channel,
 * txnType and url. The channel's interactive setting, looked up by channel and transaction type,
 * decides between a redirect built on the URL and plain request data from the parameters. Every
 * other member returns null.
 */
package com.evvibex.payment.service.api;

import com.evvibex.payment.common.enums.InteractiveMode;
import com.evvibex.payment.service.OnlTxnChnlService;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * A channel plug-in for the tests (registered in the test onl_channel_classes.properties): it
 * builds the channel request as its channel's settings say, a redirect page or a form post.
 */
public class SampleChnlService implements OnlTxnChnlService {

	public ChnlRequestContext convRequest(Map<String, String> reqParams, Map<String, String> additions) {
		ChnlRequestContext ctx = new ChnlRequestContext();
		// getByCode turns the stored interactive code into the enum compared below.
		ctx.setInteractiveMode(InteractiveMode.getByCode(
				OnlTxnChnlMgr.getChnlInteractive(additions.get("channel"), additions.get("txnType"))));
		ctx.setRequestUrl(additions.get("url"));
		try {
			// Redirect mode gets the URL together with the parameters; every other mode gets the
			// parameters alone.
			if (ctx.getInteractiveMode() == InteractiveMode.Redirect) {
				ctx.setRequestDataForRedirect(ctx.getRequestUrl(), reqParams);
			} else {
				ctx.setRequestDataByMap(reqParams);
			}
		} catch (UnsupportedEncodingException e) {
			// The encoding failure is rethrown unchecked, since convRequest declares no checked
			// exceptions.
			throw new IllegalStateException(e);
		}
		return ctx;
	}

	public TxnAsyncResultContext convResult(String dnstrmChnlCode, Map<String, String> notifyParams) {
		return null;
	}

	public TxnAsyncResultContext convSyncResultForAsync(String dnstrmChnlCode, Map<String, String> notifyParams) {
		return null;
	}

	public TxnAsyncResultContext convFrontResult(String dnstrmChnlCode, Map<String, String> notifyParams) {
		return null;
	}

	public TxnResultContext query(Map<String, String> queryParams, Map<String, String> additions) {
		return null;
	}

	public TxnResultContext commonTrans(Map<String, String> params, Map<String, String> additions) {
		return null;
	}

	public TxnChnlServiceInfo getServiceInfo() {
		return null;
	}
}
