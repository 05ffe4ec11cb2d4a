package com.evvibex.payment.common.data.model;

import java.io.Serializable;

/**
 * One row of the agent profit withdraw log (ProfitWithdrawService, served by another program).
 */
public class AgentProfitWithdrawLog implements Serializable {
	private static final long serialVersionUID = 1L;
}
