/*
 * A deprecated contract that converts requests, notify results and front results between string
 * maps, and builds a payment redirect URL from a map.
 */
package com.evvibex.payment.service;

import java.util.Map;

@Deprecated
public interface OnlChnlConvService {
	public Map<String, String> convRequest(Map<String, String> params);
	public Map<String, String> convNotifyResult(Map<String, String> params);
	public Map<String, String> convFrontResult(Map<String, String> params);
	public String getPaymentRedirectUrl(Map<String, String> params);

}
