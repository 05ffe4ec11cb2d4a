/*
 * A channel contract with two calls, comm and signIn, that each take a string map and return one.
 */
package com.evvibex.payment.service;

import java.util.Map;

public interface ChannelService {
	public Map<String, String>  comm(Map<String, String> reqParams);
	public Map<String, String>  signIn(Map<String, String> reqParams);
}
