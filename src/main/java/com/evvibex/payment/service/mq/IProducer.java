package com.evvibex.payment.service.mq;

import java.util.Map;

/**
 * <pre>消息队列生产者接口</pre>
 */
public interface IProducer {

	/**
	 * <pre>Producer 启动前触发</pre>
	 * <p>@return 是否允许启动. true - 允许启动; false - 不允许启动</p>
	 */
	boolean onStarting() throws Exception;

	/**
	 * <pre>Producer 启动后触发</pre>
	 */
	void onStarted();

	/**
	 * <pre>Producer 关闭前触发</pre>
	 * <p>@return 是否允许关闭. true - 允许关闭; false - 不允许关闭</p>
	 */
	boolean onStopping() throws Exception;

	/**
	 * 启动一个 Producer
	 */
	void start() throws Exception;

	/** 使用指定配置初始化 */
	void start(Map config) throws Exception;

	/**
	 * 关闭 Producer
	 */
	void shutdown();

	/**
	 * 是否已经启动
	 */
	boolean isRunning();

	/**
	 * publish message
	 */
	String publish(IContent content) throws Exception;

	/**
	 * <pre>发出一个测试包</pre>
	 */
	String publishTest() throws Exception;
}
