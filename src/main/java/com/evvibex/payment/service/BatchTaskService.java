package com.evvibex.payment.service;

/**
 * Runs one batch task; the layout of serviceParam is agreed per task, not fixed by this interface.
 */
public interface BatchTaskService {
	/**
	 * 
	 * @param taskCode 任务编码
	 * @param bizDate  业务日期
	 * @param serviceParam  执行业务参数 具体业务约定
	 * @param operator
	 * @throws Exception
	 */
	public void executeTask(String taskCode,String bizDate,String serviceParam,String operator) throws Exception;
	
}
