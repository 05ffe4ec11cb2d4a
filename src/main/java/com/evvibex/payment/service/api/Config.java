package com.evvibex.payment.service.api;

/**
 * 配置接口
 *
 */
public interface Config {
	
	/**
	 * 配置
	 * @param name
	 * @param conf
	 * @param desc
	 * @throws Exception
	 */
	public void config(String name, String conf, String desc) throws Exception;
	
	/**
	 * 取得配置名称
	 * @return
	 */
	public String getName();
	
	/**
	 * 取得配置描述
	 * @return
	 */
	public String getDesc();

}
