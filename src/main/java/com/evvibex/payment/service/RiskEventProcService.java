package com.evvibex.payment.service;

import com.evvibex.payment.risk.IRiskEventInfo;

/**
 * <p>
 * RiskEivent的处理由此接口处理
 * </p>
 *
 */
public interface RiskEventProcService {

	/**
	 * <p>
	 * IRiskEventInfo的相关属性由Producer负责提供,实现类可以是计算引擎 也可以是DB查询的触发停止
	 * </p>
	 * @param risk
	 * @throws Exception
	 */
	void proc(IRiskEventInfo risk) throws Exception;

}
