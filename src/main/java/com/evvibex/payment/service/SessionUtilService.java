/*
 * Sequence generation by region type, with an optional merchant subtype, plus a string store
 * addressed by type and key with optional expiry in seconds.
 */
package com.evvibex.payment.service;

public interface SessionUtilService {
	public String nextSeqWithSubType(String regionType, String merchId);
	public String nextSeq(String regionType);
	public void put(String type,String key,String value);
	public void putWithExpires(String type, String key, String value, int seconds);
	public String get(String type,String key);
	public String getWithDefault(String type,String key, String def);
	/**
	 * delete returns a boolean, unlike put.
	 */
	public boolean delete(String type,String key);

	/**
	 * The regionType parameters are plain strings, so these names are constants, not an enforced
	 * set.
	 */
	public static final String SEQ_MER_ORDERID = "MER_ORDER_ID";
	public static final String SEQ_COMMON16 = "COMMON16";
	public static final String SEQ_COMMON20 = "COMMON20";
	public static final String SEQ_COMMON24 = "COMMON24";
}
