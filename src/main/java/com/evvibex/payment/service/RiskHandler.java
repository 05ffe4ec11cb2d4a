/*
 * A deprecated contract for checking and committing risk on string maps, either separately or in
 * one call.
 */
package com.evvibex.payment.service;

import java.util.Map;

@Deprecated
public interface RiskHandler {
	public void check(Map<String,String> params);
	public void commit(Map<String,String> params);
	public void checkAndCommitResult(Map<String,String> params);
}
