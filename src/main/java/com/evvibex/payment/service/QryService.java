/*
 * Deprecated lookups of merchant info by merchant ID and of terminal info by terminal ID.
 */
package com.evvibex.payment.service;

import com.evvibex.payment.common.jdbc.bo.MchntInfo;
import com.evvibex.payment.common.jdbc.bo.TerminalInfo;

@Deprecated
public interface QryService {
	public MchntInfo queryMerchInfo(String merId);

	@Deprecated
	public TerminalInfo queryTerminalInfo(String terminalId);
}
