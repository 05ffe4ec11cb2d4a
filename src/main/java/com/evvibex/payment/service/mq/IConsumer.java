package com.evvibex.payment.service.mq;

import java.util.Map;

/**
 * <pre>消息队列消费者接口</pre>
 */
public interface IConsumer {

	/**
	 * <pre>Consumer 启动前触发</pre>
	 * <p>@return 是否允许启动. true - 允许启动; false - 不允许启动</p>
	 */
	boolean onStarting() throws Exception;

	/**
	 * <pre>Consumer 启动后触发</pre>
	 */
	void onStarted();

	/**
	 * <pre>Consumer 关闭前触发</pre>
	 * <p>@return 是否允许关闭. true - 允许关闭; false - 不允许关闭</p>
	 */
	boolean onStopping() throws Exception;

	/**
	 * 启动一个 Consumer
	 */
	void start() throws Exception;

	/** 使用指定配置初始化 */
	void start(Map config) throws Exception;

	/**
	 * 关闭 Consumer
	 */
	void shutdown();

	/**
	 * 是否已经启动
	 */
	boolean isRunning();

	/**
	 * 处理消息
	 * 
	 * @param props 属性（包括 topic, tags, key, consumerId 等一系列属性参数）
	 * @param content 消息体
	 */
	MQ.ProcResult process(Map props, IContent content) throws Exception;

}
