/*
 * Commits an IRiskEventInfo, which may throw any Exception, and defines two string prefixes.
 */
package com.evvibex.payment.service;

import com.evvibex.payment.risk.IRiskEventInfo;

public interface RiskEventCommitService {

	void commit(IRiskEventInfo risk) throws Exception;

	static final String PREFIX_RISK_EVENT = "RiskEvent";

	static final String FORMATED_PREFIX = "_FMT::";

}
