/*
 * Declares no methods; this mapper gives callers no statements to run.
 */
package com.evvibex.payment.common.data.dao;

public interface AgentProfitSettleResultMapper {
}
