/*
 * Publishes IContent messages to an ONS topic through an ordered producer, so messages that share
 * a sharding key go to one queue in send order. start or start(Map) merges optional config, asks
 * onStarting, then creates and starts the SDK producer and holds it behind locker. shutdown
 * detaches the producer and closes it. publish wraps doPublish, which serializes the content,
 * fills the key and the user properties the consumer side reads, and sends with a sharding key.
 * Send failures surface as ShouldRetryException.
 */
package com.evvibex.payment.service.mq;

import com.aliyun.openservices.ons.api.Message;
import com.aliyun.openservices.ons.api.ONSFactory;
import com.aliyun.openservices.ons.api.SendResult;
import com.aliyun.openservices.ons.api.order.OrderProducer;
import com.evvibex.payment.common.utils.Utils;
import com.evvibex.payment.service.ex.ConfigException;
import com.evvibex.payment.service.ex.ShouldRetryException;

import java.util.Date;
import java.util.Map;

public class OnsOrderedProducer extends MqSupportBase implements IProducer {
	
	private OrderProducer producer = null;
	
	/**
	 * Guards the producer reference. start holds it while isRunning and setProducer take it again,
	 * which reentrant monitors allow.
	 */
	protected Object locker = new Object();
	
	@Override
	public void start() throws Exception {
		
		synchronized(this.locker){
			if(this.isRunning()){
				this.warn("[MQ][Warn] OnsProducer is started already!");
				return;
			}
			
			// A start cancelled by onStarting stores null but still calls onStarted.
			this.setProducer(this.doStart(null));
			this.onStarted();
		}
	}

	@SuppressWarnings({"rawtypes" })
	@Override
	public void start(Map config) throws Exception {
		
		synchronized(this.locker){
			if(this.isRunning()){
				this.warn("[MQ][Warn] OnsOrderedProducer is started already (%s=%s)!", "GROUP_ID", config == null ? "null" : config.get("GROUP_ID"));
				return;
			}
			
			this.setProducer(this.doStart(config));
			this.onStarted();
		}
	}
	
	@SuppressWarnings({"rawtypes" })
	protected OrderProducer doStart(Map config) throws Exception {
		try{
			if(!Utils.isEmpty(config)){
				this.info("[MQ][OnsOrderedProducer] Starting with config: %s", config);
				this.setPropertiesByMap(config);
			}
			
			if(!this.onStarting()){
				this.warn("[MQ][OnsOrderedProducer] Starting has been canceled ! config: ", config);
				return null;
			}
			
			// The reference is held only after a successful start; a failed start shuts the
			// producer down and leaves isRunning false.
			OrderProducer producer = ONSFactory.createOrderProducer(this.getProperties());
			
			try{
				producer.start();
			}
			catch(Exception se){
				producer.shutdown();
				throw se;
			}
			
			this.setProducer(producer);
			
			this.info("[MQ][OnsOrderedProducer] Started (%s=%s)", "GROUP_ID", this.getProperties().get("GROUP_ID"));
			
			return producer;
		}
		catch(Exception e){
			// Any start failure, including an SDK start error after the producer was shut down,
			// comes back as ConfigException carrying the GROUP_ID.
			String errmsg = this.format("OnsOrderedProducer starting error : %s (%s=%s)", e.getMessage(), "GROUP_ID", this.getProperties().get("GROUP_ID"));
			this.error(e, "[MQ][OnsOrderedProducer][Error] %s", errmsg);
			throw new ConfigException(errmsg, e);
		}
	}
	
	@Override
	public void shutdown() {
		try{
			synchronized(this.locker){
				if(this.producer == null) return;
				if(!this.onStopping()) return ;
				
				OrderProducer previous = this.producer;
				// The reference is cleared before the SDK shutdown, so the producer reads as
				// stopped even if that call throws; errors are only logged as warnings.
				this.setProducer(null);
				previous.shutdown();
				this.debug("[MQ][OnsProducer] Shutdown ok !", "GROUP_ID", this.getProperty("GROUP_ID"));
			}
		}
		catch(Exception e){
			this.warn(e, "[MQ][OnsOrderedProducer][Error] Shutdown error !");
		}
	}

	/**
	 * 发布MQ消息
	 */
	@Override
	public String publish(IContent content) throws Exception {
		try{
			return this.doPublish(content);
		}
		catch(Exception e){
			// The exception is logged and rethrown unchanged, keeping ShouldRetryException and
			// ConfigException distinct for callers.
			this.error(e, "[MQ][OnsOrderedProducer][Error] %s", e.getMessage());
			throw e;
		}
	}
	
	@Override
	public String publishTest() throws Exception {
		
		// Builds a _T_-prefixed key and a fixed body, then sends through the normal publish path.
		String key = "_T_" + Utils.genUniqueSerial24();
		Content content = new Content(key, "T_E_S_T");
		
		String mid = this.publish(content);
		
		this.info(String.format("[MQ][OnsOrderedProducer][TEST] Test message sended: topic=%s, messageId=%s, contentKey=%s", this.getTopic(), mid, key));
		
		return mid;
	}
	
	/**
	 * 应该重试的
	 * 
	 * @param content
	 * @throws Exception
	 */
	public String doPublish(IContent content) throws Exception {
		
		// Reads the reference without locker. A stopped or cancelled producer fails here with
		// ConfigException, not ShouldRetryException.
		if(this.producer == null) throw new ConfigException("OnsOrderedProducer config error (producer==null).");
		
		if(content == null) throw new ConfigException("Content of message can not be null.");
			
		byte[] msgBody = toMessageBody(content);
		
		// Message发送
		Message msg = new Message(this.getTopic(), this.getTags(), msgBody);
		
		String key = (content == null ? "" : content.getKey());
		// An empty content key is replaced by a generated unique serial, and the message is
		// flagged with autoKey=true.
		if(Utils.isEmpty(key)){
			key = Utils.genUniqueSerial(24);
			
			msg.putUserProperties("autoKey", "true");
		}
		msg.setKey(key);
		
		String shardingKey = content.getOrderKey();
		// Content without an order key falls back to one fixed sharding key, so all such messages
		// share a single ordered queue.
		if(Utils.isEmpty(shardingKey)){
			shardingKey = "_DEFAULT_Q_";
		}
		
		Date tm = new Date();
		
		// deliverTime is epoch milliseconds at send. The consumer copies deliverTime and
		// deliverHost into its sysProps and passes contentClass to fromMessageBody to decode the
		// body.
		msg.putUserProperties("deliverTime", "" + tm.getTime());
		msg.putUserProperties("deliverHost", "" + Utils.getLocalHostIp());
		msg.putUserProperties("contentClass", content.getClass().getName());
		msg.putUserProperties("producerClass", this.getClass().getName());
		msg.putUserProperties("protocol", "ons-1.0.1");
		
		
		SendResult sendResult = null;
		try{
			// Any send exception is wrapped in ShouldRetryException with the key, marking it as
			// retryable.
			sendResult = this.producer.send(msg, shardingKey);
			String infomsg = String.format("Message(content:key=%s) send OK!", key);
			this.info("[MQ][OnsOrderedProducer] " + infomsg);
		}
		catch(Exception e){
			String errmsg = String.format("Message(content:key=%s) send error! %s", key, e.getMessage());
			throw new ShouldRetryException(errmsg, e);
		}
		
		// Returns the broker's message id, or null if the SDK gave no result.
		return sendResult == null ? null : sendResult.getMessageId();
	}


	@Override
	public boolean isRunning(){
		synchronized(this.locker){
			return this.producer != null;
		}
	}
	
	protected OrderProducer getProducer(){
		return this.producer;
	}

	protected void setProducer(OrderProducer producer){
		synchronized(this.locker){
			this.producer = producer;
		}
	}

	/**
	 * Default hooks allow start and stop and do nothing after start.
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
