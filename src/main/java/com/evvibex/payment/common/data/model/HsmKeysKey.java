package com.evvibex.payment.common.data.model;

/**
 * Key of hsm_keys (columns cat, keyId, keySubId): the same three parts as the JDBC bean's key.
 */
public class HsmKeysKey extends com.evvibex.payment.common.jdbc.bo.HsmKeysKey {
	/**
	 * Adds no fields, so an instance can be passed wherever the JDBC key type is expected.
	 */
	private static final long serialVersionUID = 1L;
}
