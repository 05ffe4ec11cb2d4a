package com.evvibex.payment.service;

import java.util.Map;

/**
 * <p>RuleService</p>
 *
 */
public interface RuleService {
	/**
	 * 规则检查
	 * @param param 参数
	 * @return true 符合规则 false 不符合规则
	 */	
	public boolean check(Map<String, String> param);
}
