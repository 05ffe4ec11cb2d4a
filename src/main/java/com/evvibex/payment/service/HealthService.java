/*
 * A health test that takes a host and returns a string, with shared result codes and field-name
 * constants.
 */
package com.evvibex.payment.service;

public interface HealthService {
	/**
	 * Interface fields are implicitly public static final, so these codes and field names cannot
	 * be reassigned.
	 */
	public static String CODE_OK = "00";
	public static String CODE_TEST_FAILD = "10";

	public static String F_CODE = "code";
	public static String F_MESSAGE = "message";
	public static String F_TEST_HOSTS = "testHosts";
	public static String F_REPORT_HOST = "reportHost";
	public static String F_TARGET_HOST = "targetHost";
	public static String F_REQUEST = "req";

	public static String F_RESULT = "result";

	public String test(String host);

}
