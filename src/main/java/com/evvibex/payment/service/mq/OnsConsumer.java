/*
 * Runs one ONS push consumer per instance and turns each delivered message into a call to the
 * subclass's process method. Both start variants take the shared lock and skip if a consumer
 * already exists. Otherwise doStart applies any config, asks the onStarting hook, then creates,
 * subscribes and starts the ONS consumer. shutdown detaches and stops it under the same lock. The
 * inner listener parses the body, drops test content, and maps the processing outcome or exception
 * to commit or redelivery, bounded by getMaxReconsumeTimes.
 */
package com.evvibex.payment.service.mq;

import com.aliyun.openservices.ons.api.Action;
import com.aliyun.openservices.ons.api.ConsumeContext;
import com.aliyun.openservices.ons.api.Consumer;
import com.aliyun.openservices.ons.api.Message;
import com.aliyun.openservices.ons.api.MessageListener;
import com.aliyun.openservices.ons.api.ONSFactory;
import com.evvibex.payment.common.utils.Utils;
import com.evvibex.payment.service.ex.ConfigException;
import com.evvibex.payment.service.ex.FatalException;

import java.util.HashMap;
import java.util.Map;

public abstract class OnsConsumer extends MqSupportBase implements IConsumer {
	// 消费者服务
	private Consumer consumer = null;
	private MessageListener msgListener = null;
	// 线程锁
	protected Object locker = new Object();

	/**
	 * Unlike isRunning, this read does not take locker.
	 */
	protected Consumer getConsumer() {
		return consumer;
	}

	protected void setConsumer(Consumer consumer) {
		synchronized (locker) {
			this.consumer = consumer;
		}
	}

	@Override
	public boolean isRunning() {
		synchronized (locker) {
			return this.consumer != null;
		}
	}

	@Override
	public void start() throws Exception {
		synchronized (locker) {
			// Java monitors are reentrant, so calling the synchronized isRunning while already
			// holding locker does not block.
			if (isRunning()) {
				warn("[MQ][Warn] OnsConsumer is started already!");
				return;
			}
			// If onStarting cancels, doStart returns null, the consumer stays null and isRunning
			// stays false; onStarted is still called.
			setConsumer(doStart(null));
			onStarted();
		}
	}

	@Override
	public void start(Map config) throws Exception {
		synchronized (locker) {
			if (isRunning()) {
				warn("[MQ][Warn] OnsConsumer is started already (%s=%s)!", "GROUP_ID",
						(config == null ? "null" : config.get("GROUP_ID")));
				return;
			}
			setConsumer(doStart(config));
			onStarted();
		}
	}

	protected Consumer doStart(Map config) throws Exception {
		try {
			// A null or empty config leaves the properties already held untouched; otherwise its
			// entries are applied before the consumer is built from getProperties.
			if (!Utils.isEmpty(config)) {
				info("[MQ][OnsConsumer] Starting with config: %s", config);
				setPropertiesByMap(config);
			}
			if (!onStarting()) {
				warn("[MQ][OnsConsumer] Starting has been canceled ! config: %s", config);
				return null;
			}
			Consumer consumer = ONSFactory.createConsumer(getProperties());
			msgListener = new MyMessageListener(this);
			// Every message on getTopic() matching getTags() is routed to the listener, which
			// calls back into this object's process.
			consumer.subscribe(getTopic(), getTags(), msgListener);
			consumer.start();
			setConsumer(consumer);

			info("[MQ][OnsConsumer] Started (%s=%s)", "GROUP_ID", getProperties().get("GROUP_ID"));
			return consumer;
		} catch (Exception e) {
			// Any failure, including one from onStarting or subscribe, is logged and rethrown as
			// ConfigException, so start propagates it before onStarted runs.
			String errmsg = format("OnsConsumer starting error : %s (%s=%s)", e.getMessage(), "GROUP_ID",
					getProperties().get("GROUP_ID"));
			error(e, "[MQ][OnsConsumer][Error] %s", errmsg);
			throw new ConfigException(errmsg, e);
		}
	}

	@Override
	public void shutdown() {
		try {
			synchronized (locker) {
				if (consumer == null)
					return;
				if (!onStopping())
					return;

				// The field is cleared before the ONS shutdown call, so even if that call throws,
				// isRunning reports false and a later start builds a fresh consumer; exceptions
				// are only logged, never rethrown.
				Consumer current = consumer;
				setConsumer(null);
				current.shutdown();

				debug("[MQ][OnsConsumer] Shutdown ok !", "GROUP_ID", getProperty("GROUP_ID"));
			}
		} catch (Exception e) {
			error(e, "[MQ][OnsConsumer][Error] Shutdown error !");
		}
	}

	/**
	 * Bridges ONS callbacks to process on the owning instance; the returned Action tells the
	 * broker to acknowledge (CommitMessage) or redeliver (ReconsumeLater).
	 */
	class MyMessageListener implements MessageListener {
		private IConsumer consumer = null;

		public MyMessageListener(IConsumer consumer) {
			this.consumer = consumer;
		}

		@Override
		public Action consume(Message message, ConsumeContext context) {
			String msgId = message.getMsgID();
			String msgKey = message.getKey();
			String msgTag = message.getTag();
			String msgTopic = message.getTopic();

			String shardingKey = message.getShardingKey();
			int reconsumeTimes = message.getReconsumeTimes();

			String deliverTm = message.getUserProperties("deliverTime");
			String deliverHost = message.getUserProperties("deliverHost");
			debug("[MQ][OnsConsumer][Recv] 已接收消息(topic=%s, key=%s, id=%s, tags=%s, shardingKey=%s):\n%s; context:%s",
					msgTopic, msgKey, msgId, msgTag, shardingKey, message, context);

			IContent content = null;
			String json = null;
			Action act = Action.ReconsumeLater;
			try {
				// The contentClass user property names the type that fromMessageBody builds from
				// the raw body.
				String contentClsName = message.getUserProperties("contentClass");
				content = fromMessageBody(message.getBody(), contentClsName);
			} catch (Exception e) {
				// A body that cannot be parsed is committed rather than redelivered, so it is
				// dropped after one logged error.
				act = Action.CommitMessage;
				error(e, "[MQ][OnsConsumer][Recv][Error] 消息(topic=%s, key=%s, id=%s, tags=%s)剖析失败! (act=%s)",
						msgTopic, msgKey, msgId, msgTag, act);
				return act;
			}

			if (isTestContent(content)) // 拦截测试消息
			{
				debug("[MQ][OnsConsumer][Recv][Test] 收到测试消息(topic=%s, key=%s, id=%s, tags=%s)!", msgTopic, msgKey,
						msgId, msgTag);
				return Action.CommitMessage;
			}

			HashMap sysProps = new HashMap();
			sysProps.put("deliverTime", deliverTm);
			sysProps.put("deliverHost", deliverHost);
			sysProps.put("messageId", msgId);
			sysProps.put("messageKey", msgKey);
			sysProps.put("shardingKey", shardingKey);
			sysProps.put("messageTags", msgTag);
			sysProps.put("messageTopic", msgTopic);

			MQ.ProcResult pr = MQ.ProcResult.RETRY;
			try {
				pr = consumer.process(sysProps, content); // 内容消息处理
			} catch (FatalException e) {
				// FatalException ends the message at once, whatever the retry count.
				error(e, "[MQ][OnsConsumer][Error] 消息(topic=%s, key=%s, id=%s, tags=%s) 处理失败, 将不再重试！" + " (重试次数=%s, 动作=%s)",
						msgTopic, msgKey, msgId, msgTag, reconsumeTimes, Action.CommitMessage);
				return Action.CommitMessage;
			} catch (Exception e) {
				// Other exceptions are retried until the broker's redelivery count reaches the
				// limit; with getMaxReconsumeTimes() of 3, counts 0, 1 and 2 give ReconsumeLater
				// and count 3 commits.
				if (reconsumeTimes >= getMaxReconsumeTimes()) {
					error(e,
							"[MQ][OnsConsumer][Error] 消息(topic=%s, key=%s, id=%s, tags=%s) 处理异常, 已达最大重试次数, 将不再重试！"
									+ " (重试次数=%s, 动作=%s)",
							msgTopic, msgKey, msgId, msgTag, reconsumeTimes, Action.CommitMessage);
					return act = Action.CommitMessage;
				} else {
					warn(e,
							"[MQ][OnsConsumer][Warn] 消息(topic=%s, key=%s, id=%s, tags=%s) 暂时处理异常, 稍后将再重试. (重试次数=%s, 动作=%s)",
							msgTopic, msgKey, msgId, msgTag, reconsumeTimes, Action.ReconsumeLater);
					return act = Action.ReconsumeLater;
				}
			}

			// 根据 ProcResult 返回处理结果
			switch (pr) {
			case OK:
				act = Action.CommitMessage;
				debug("[MQ][OnsConsumer] 消息(topic=%s, key=%s, id=%s, tags=%s) 处理成功. (act=%s)", msgTopic, msgKey,
						msgId, msgTag, act);
				break;
			case ERROR:
				act = Action.CommitMessage; // 不再重试
				// 业务错误，无法回滚，记录错误！
				error("[MQ][OnsConsumer][Error] 消息(topic=%s, key=%s, id=%s, tags=%s) 处理失败! (act=%s)", msgTopic, msgKey,
						msgId, msgTag, act);
				break;
			case RETRY:
				act = Action.ReconsumeLater;
				// Same bound as for thrown exceptions, so a RETRY result and a non-fatal exception
				// end the same way.
				if (reconsumeTimes >= getMaxReconsumeTimes()) {
					act = Action.CommitMessage; // 不再重试
					error("[MQ][OnsConsumer][Error] 消息(topic=%s, key=%s, id=%s, tags=%s)"
							+ " 处理异常, 已达最大重试次数, 宣告失败, 将不再重试！ (重试次数=%s, 动作=%s)", msgTopic, msgKey, msgId, msgTag,
							reconsumeTimes, act);
				} else {
					act = Action.ReconsumeLater;
					warn("[MQ][OnsConsumer][Warn] 消息(topic=%s, key=%s, id=%s, tags=%s) 暂时处理异常, 稍后将再重试. (重试次数=%s, 动作=%s)",
							msgTopic, msgKey, msgId, msgTag, reconsumeTimes, act);
				}
				break;
			// Any other ProcResult value is committed, because a non-ordered listener has no way
			// to pause the queue.
			default:
				act = Action.CommitMessage;
				error("[MQ][OnsConsumer][Error] 消息(topic=%s, key=%s, id=%s, tags=%s) 处理失败，非顺序消息无法暂停! (act=%s)",
						msgTopic, msgKey, msgId, msgTag, act);
				break;
			}

			return act;
		}
	}

	/**
	 * Hook run inside doStart after config is applied; returning false cancels start without
	 * error. The default allows it.
	 */
	@Override
	public boolean onStarting() throws Exception {
		return true;
	}

	/**
	 * Hook run after doStart returns, even when start was cancelled. The default does nothing.
	 */
	@Override
	public void onStarted() {
	}

	/**
	 * Hook checked by shutdown while holding locker; returning false keeps the consumer running.
	 * The default allows it.
	 */
	@Override
	public boolean onStopping() throws Exception {
		return true;
	}

}
