/*
 * Runs an ordered ONS subscription for a subclass: each delivered message is decoded into an
 * IContent and passed with its delivery metadata to the subclass's process method, and the result
 * is turned into an OrderAction. start or start(Map) merges optional config into the properties,
 * asks onStarting, then creates, subscribes and starts the SDK consumer with a MyMessageListener
 * bound to this object and stores it. shutdown detaches the consumer and closes it. Lifecycle
 * state sits behind locker, and isRunning is true exactly while a consumer reference is held. A
 * static cache resolves content class names to IContent types.
 */
package com.evvibex.payment.service.mq;

import com.aliyun.openservices.ons.api.Message;
import com.aliyun.openservices.ons.api.ONSFactory;
import com.aliyun.openservices.ons.api.order.ConsumeOrderContext;
import com.aliyun.openservices.ons.api.order.MessageOrderListener;
import com.aliyun.openservices.ons.api.order.OrderAction;
import com.aliyun.openservices.ons.api.order.OrderConsumer;
import com.evvibex.payment.common.utils.Utils;
import com.evvibex.payment.service.ex.ConfigException;
import com.evvibex.payment.service.ex.FatalException;

import java.util.HashMap;
import java.util.Map;

public abstract class OnsOrderedConsumer extends MqSupportBase implements IConsumer {
	
	private OrderConsumer consumer = null;
	private MessageOrderListener msgListener = null;
	
	/**
	 * Guards the consumer reference. Java monitors are reentrant, so start can hold this lock
	 * while isRunning and setConsumer take it again.
	 */
	protected Object locker = new Object();
	
	protected OrderConsumer getConsumer(){
		return this.consumer;
	}

	protected void setConsumer(OrderConsumer consumer){
		synchronized(this.locker){
			this.consumer = consumer;
		}
	}

	@Override
	public boolean isRunning(){
		synchronized(this.locker){
			return this.consumer != null;
		}
	}
	
	@Override
	public void start() throws Exception {
		
		synchronized(this.locker){
			if(this.isRunning()){
				this.warn("[MQ][Warn] OnsOrderedConsumer is started already!");
				return;
			}
			
			// If onStarting cancels, doStart returns null, null is stored and isRunning stays
			// false, yet onStarted below still runs.
			this.setConsumer(this.doStart(null));
			this.onStarted();
		}
	}

	@SuppressWarnings({"rawtypes" })
	@Override
	public void start(Map config) throws Exception {
		
		synchronized(this.locker){
			if(this.isRunning()){
				this.warn("[MQ][Warn] OnsOrderedConsumer is started already (%s=%s)!", "GROUP_ID", config == null ? "null" : config.get("GROUP_ID"));
				return;
			}
			
			this.setConsumer(this.doStart(config));
			this.onStarted();
		}
	}
	
	@SuppressWarnings({"rawtypes" })
	protected OrderConsumer doStart(Map config) throws Exception {
		try{
			// setPropertiesByMap is skipped for null or empty config, so properties already set on
			// this object are used unchanged.
			if(!Utils.isEmpty(config)){
				this.info("[MQ][OnsOrderedConsumer] Starting with config: %s", config);
				this.setPropertiesByMap(config);
			}
			
			if(!this.onStarting()){
				this.warn("[MQ][OnsOrderedConsumer] Starting has been canceled ! config: ", config);
				return null;
			}
			
			OrderConsumer consumer = ONSFactory.createOrderedConsumer(this.getProperties());
			
			// The listener is bound to this object, so every delivered message reaches this
			// instance's process method.
			this.msgListener = new MyMessageListener(this);
			consumer.subscribe(this.getTopic(), this.getTags(), msgListener);
			
			consumer.start();
			this.setConsumer(consumer);
			
			this.info("[MQ][OnsOrderedConsumer] Started (%s=%s)", "GROUP_ID", this.getProperties().get("GROUP_ID"));
			
			return consumer;
		}
		catch(Exception e){
			// Any failure, including one from onStarting, subscribe or the SDK start, is logged
			// and rethrown as ConfigException carrying the GROUP_ID.
			String errmsg = this.format("OnsOrderedConsumer starting error : %s (%s=%s)", e.getMessage(), "GROUP_ID", this.getProperties().get("GROUP_ID"));
			this.error(e, "[MQ][OnsOrderedConsumer][Error] %s", errmsg);
			throw new ConfigException(errmsg, e);
		}
	}
	
	@Override
	public void shutdown() {
		try{
			synchronized(this.locker){
				// Does nothing when not running. If onStopping returns false, the consumer keeps
				// running.
				if(this.consumer == null) return;
				if(!this.onStopping()) return ;
				
				OrderConsumer previous = this.consumer;
				// The reference is cleared before the SDK shutdown, so isRunning is already false
				// even if that call throws; such an exception is only logged.
				this.setConsumer(null);
				previous.shutdown();
				
				this.debug("[MQ][OnsOrderedConsumer] Shutdown ok !", "GROUP_ID", this.getProperty("GROUP_ID"));
			}
			
		}
		catch(Exception e){
			this.error(e, "[MQ][OnsOrderedConsumer][Error] Shutdown error !");
		}
	}
	
	/**
	 * Maps a content class name to its class and is seeded with Content. Writes synchronize on the
	 * map; reads do not.
	 */
	private static Map<String, Class> classes = new HashMap<String, Class>();
	
	static {
		classes.put(Content.class.getName(), Content.class);
	}
	@SuppressWarnings({"rawtypes" })
	protected static Class getClassByName(String clsName) throws ClassNotFoundException {
		// A cached name is returned directly. Otherwise the class is loaded without running its
		// static initializers and must implement IContent before it is cached. A null name finds
		// nothing in the HashMap and ends in the not-found exception.
		Class cls = classes.get(clsName);
		
		if(clsName != null && cls == null){
			cls = Class.forName(clsName, false, OnsOrderedConsumer.class.getClassLoader());
			if(!IContent.class.isAssignableFrom(cls)){
				throw new ClassNotFoundException(String.format("Class for name '%s' is not a message content type !", clsName));
			}
			synchronized(classes){
				if(cls != null) classes.put(clsName, cls);
			}
		}
		
		if(cls == null) throw new ClassNotFoundException(String.format("Class for name '%s' not found !", clsName));
		return cls;
	}
	// 定义消息监听处理器
	class MyMessageListener implements MessageOrderListener {

		private IConsumer consumer = null;
		
		public MyMessageListener(IConsumer consumer){
			this.consumer = consumer;
		}
		
		@Override
		public OrderAction consume(Message message, ConsumeOrderContext context) {
			// Id, key, tag, topic, sharding key and the producer's deliverTime and deliverHost
			// properties are gathered for logging and for the sysProps map passed to process.
			String msgId = message.getMsgID();
			String msgKey = message.getKey();
			String msgTag = message.getTag();
			String msgTopic = message.getTopic();
			String shardingKey = message.getShardingKey();
			int reconsumeTimes = message.getReconsumeTimes();
			String deliverTm = message.getUserProperties("deliverTime");
			String deliverHost = message.getUserProperties("deliverHost");
			debug("[MQ][OnsOrderedConsumer][Recv] 已接收消息(topic=%s, key=%s, id=%s, tags=%s, shardingKey=%s):\n%s; context:%s", msgTopic, msgKey, msgId, msgTag, shardingKey, message, context);
			
			IContent content = null;
			String json = null;
			OrderAction act = OrderAction.Success;
			
			try{
				// The producer's contentClass property picks the decoding type. A body that cannot
				// be decoded is logged and acknowledged with Success rather than suspending the
				// queue.
				String contentClsName = message.getUserProperties("contentClass");
				content = fromMessageBody(message.getBody(), contentClsName);
			}
			catch(Exception e){
				act = OrderAction.Success;
				error(e, "[MQ][OnsOrderedConsumer][Recv][Error] 消息(topic=%s, key=%s, id=%s, tags=%s)剖析失败! (act=%s)", msgTopic, msgKey, msgId, msgTag, act);
				return act;
			}
			
			// Test content is acknowledged at once, without calling process.
			if(isTestContent(content)){
				debug("[MQ][OnsOrderedConsumer][Recv][Test] 收到测试消息(topic=%s, key=%s, id=%s, tags=%s)!", msgTopic, msgKey, msgId, msgTag);
				return OrderAction.Success;
			}
			
			HashMap sysProps = new HashMap();
			sysProps.put("deliverTime", deliverTm);
			sysProps.put("deliverHost", deliverHost);
			sysProps.put("messageId", msgId);
			sysProps.put("messageKey", msgKey);
			sysProps.put("shardingKey", shardingKey);
			sysProps.put("messageTags", msgTag);
			sysProps.put("messageTopic", msgTopic);
			
			// RETRY is only a starting value: process overwrites it, and when process throws it is
			// never used.
			MQ.ProcResult pr = MQ.ProcResult.RETRY;
			try{
				pr = consumer.process(sysProps, content);
			}
			catch(FatalException e){
				error(e, "[MQ][OnsOrderedConsumer][Error] 消息(topic=%s, key=%s, id=%s, tags=%s) 处理失败!! (act=%s)", msgTopic, msgKey, msgId, msgTag, OrderAction.Success);
				return OrderAction.Success;
			}
			catch(Exception e){
				error(e, "[MQ][OnsOrderedConsumer][Error] 消息(topic=%s, key=%s, id=%s, tags=%s) 处理异常!! (act=%s)", msgTopic, msgKey, msgId, msgTag, OrderAction.Suspend);
				return OrderAction.Suspend;
			}
			
			// OK and ERROR both acknowledge with Success. SUSPEND suspends, and any other value,
			// RETRY included, also suspends.
			switch(pr){
			case OK:
				act = OrderAction.Success;
				info("[MQ][OnsOrderedConsumer] 消息(topic=%s, key=%s, id=%s, tags=%s) 处理成功. (act=%s)", msgTopic, msgKey, msgId, msgTag, act);
				break;
			case ERROR:
				act = OrderAction.Success; // 实际上RETRY没有任何意义, 不会再重试.
				error("[MQ][OnsOrderedConsumer][Error] 消息(topic=%s, key=%s, id=%s, tags=%s) 处理失败! (act=%s)", msgTopic, msgKey, msgId, msgTag, act);
				break;
			case SUSPEND:
				act = OrderAction.Suspend;
				error("[MQ][OnsOrderedConsumer][Error] 消息(topic=%s, key=%s, id=%s, tags=%s) 处理失败! 已暂停处理队列！ (act=%s)", msgTopic, msgKey, msgId, msgTag, act);
				break;
			default:
				act = OrderAction.Suspend;
				error("[MQ][OnsOrderedConsumer][Error] 消息(topic=%s, key=%s, id=%s, tags=%s) 处理失败, 顺序消息无法重试, 已暂停处理队列！ (act=%s)", msgTopic, msgKey, msgId, msgTag, act);
				break;
			}
			
			return act;
		}
	}
	
	/**
	 * Default hooks allow start and stop and do nothing after start; subclasses can override them.
	 */
	@Override
	public boolean onStarting() throws Exception {
		return true;
	}

	@Override
	public void onStarted() {
	}
	@Override
	public boolean onStopping() throws Exception {
		return true;
	}
}
