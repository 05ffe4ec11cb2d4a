/*
 * Publishes IContent messages to an ONS topic through an unordered producer. It has the same
 * start, shutdown and hook lifecycle as the ordered producer, guarded by locker. doPublish
 * serializes the content, sets the key and the user properties that describe the message, and
 * sends it; publish adds logging around it. retryPublish repeats doPublish on a new thread a
 * bounded number of times, with a clamped wait before each attempt, and stops at the first success
 * or at a ConfigException.
 */
package com.evvibex.payment.service.mq;

import com.aliyun.openservices.ons.api.Message;
import com.aliyun.openservices.ons.api.ONSFactory;
import com.aliyun.openservices.ons.api.Producer;
import com.aliyun.openservices.ons.api.SendResult;
import com.evvibex.payment.common.utils.Utils;
import com.evvibex.payment.service.ex.ConfigException;
import com.evvibex.payment.service.ex.ShouldRetryException;

import java.util.Date;
import java.util.Map;

public class OnsProducer extends MqSupportBase implements IProducer {
	
	private Producer producer = null;
	
	/**
	 * Guards the producer reference; lifecycle methods re-enter it through isRunning and
	 * setProducer.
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
				this.warn("[MQ][Warn] OnsProducer is started already (%s=%s)!", "GROUP_ID", config == null ? "null" : config.get("GROUP_ID"));
				return;
			}
			
			this.setProducer(this.doStart(config));
			this.onStarted();
		}
	}
	
	@SuppressWarnings({"rawtypes"})
	protected Producer doStart(Map config) throws Exception {
		try{
			if(!Utils.isEmpty(config)){
				this.info("[MQ][OnsProducer] Starting with config: %s", config);
				this.setPropertiesByMap(config);
			}
			
			if(!this.onStarting()){
				this.warn("[MQ][OnsProducer] Starting has been canceled ! config: %s", config);
				return null;
			}
			
			Producer producer = ONSFactory.createProducer(this.getProperties());
			
			// The reference is held only after a successful start; a failed start shuts the
			// producer down and leaves isRunning false.
			try{
				producer.start();
			}
			catch(Exception se){
				producer.shutdown();
				throw se;
			}
			
			this.setProducer(producer);
			
			this.info("[MQ][OnsProducer] Started (%s=%s)", "GROUP_ID", this.getProperties().get("GROUP_ID"));
			
			return producer;
		}
		catch(Exception e){
			// Any start failure is logged and rethrown as ConfigException carrying the GROUP_ID.
			String errmsg = this.format("OnsProducer starting error : %s (%s=%s)", e.getMessage(), "GROUP_ID", this.getProperties().get("GROUP_ID"));
			this.error(e, "[MQ][OnsProducer][Error] %s", errmsg);
			throw new ConfigException(errmsg, e);
		}
	}
	
	@Override
	public void shutdown() {
		try{
			synchronized(this.locker){
				if(this.producer == null) return;
				if(!this.onStopping()) return ;
				
				Producer previous = this.producer;
				// The reference is cleared before the SDK shutdown, so isRunning is false even if
				// that call throws; errors are only logged as warnings.
				this.setProducer(null);
				previous.shutdown();
				this.debug("[MQ][OnsProducer] Shutdown ok !", "GROUP_ID", this.getProperty("GROUP_ID"));
			}
		}
		catch(Exception e){
			this.warn(e, "[MQ][OnsProducer][Error] Shutdown error !");
		}
	}
	
	/**
	 * 发布MQ消息
	 */
	@Override
	public String publish(IContent content) throws Exception {
		
		// The key is read up front only for the log lines. A null content logs an empty key, and
		// doPublish rejects it with ConfigException.
		String key = (content == null ? "" : content.getKey());
		
		try{
			String res = this.doPublish(content);
			
			this.debug("[MQ][OnsProducer] Message(content:key=%s) send OK!",
					content != null ? key : "");
			
			return res;
		}
		catch(Exception e){
			
			this.error(e, "[MQ][OnsProducer][Error] Message(content:key=%s) sending error! %s", content != null ? key : "", e.getMessage());
			
			throw e;
		}
	}
	
	/**
	 * 重试
	 * 注意: 一定要以另一个线程去处理重试，而不是在调用线程中执行
	 * 
	 * @param content
	 * @param counts 重试的次数
	 * @param waitInterval 每次重试前等待的毫秒数（限制在10到3000之间）
	 * @throws Exception 
	 */
	public void retryPublish(IContent content, int counts, int waitInterval) throws Exception {
		
		// The caller returns at once. Retries run on the new thread, and their outcome is only
		// logged, never reported back.
		Thread t = new Thread(new Runnable() {
			
			// The parameters are copied into fields so that the wait can be clamped inside run.
			int maxCount = counts;
			int count = 0;
			int waiti = waitInterval;
			
			@Override
			public void run() {
				
				// Clamps the wait to 10..3000 ms: 5000 becomes 3000 and 0 becomes 10.
				if(waiti > 3000) waiti = 3000;
				if(waiti < 10) waiti = 10;
				
				// The wait comes before every attempt, the first included. With counts 3 and
				// waitInterval 100, up to three sends each follow a 100 ms wait; counts of 0 or
				// less send nothing.
				while(maxCount > count){
				
					try {
						sleep(waiti);
						count++;
						info("[MQ][OnsProducer][Retry] Current retries: %s/%s", count, maxCount);
						doPublish(content);
						return;
					}
					catch(ShouldRetryException sre){
						error(sre, "[MQ][OnsProducer][Error] %s; (Retries: %s/%s)", sre.getMessage(), count, maxCount);
						continue;
					}
					catch(Exception ne){
						if(ne instanceof ConfigException){
							error(ne, "[MQ][OnsProducer][Error] %s; No retries will be attemped!", ne.getMessage());
							break;
						}
						error(ne, "[MQ][OnsProducer][Error] %s; (Retries: %s/%s)", ne.getMessage(), count, maxCount);
						continue;
					}
					
				}
			}
		});
		t.start();
	}

	
	@Override
	public String publishTest() throws Exception {
		
		// Builds a _T_-prefixed key and a fixed body, then sends through the normal publish path.
		String key = "_T_" + Utils.genUniqueSerial24();
		Content content = new Content(key, "T_E_S_T");
		
		String mid = this.publish(content);
		
		this.info(String.format("[MQ][OnsProducer][TEST] Test message sended: topic=%s, messageId=%s, contentKey=%s", this.getTopic(), mid, key));
		
		return mid;
	}

	public String doPublish(IContent content) throws Exception {
		
		// Reads the reference without locker; null means not started, stopped or cancelled.
		if(this.producer == null) throw new ConfigException("OnsProducer config error (producer==null).");
		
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
		
		Date tm = new Date();
		
		// deliverTime is epoch milliseconds at send. contentClass names the concrete content type
		// so a receiver can choose how to decode the body.
		msg.putUserProperties("deliverTime", "" + tm.getTime());
		msg.putUserProperties("deliverHost", "" + Utils.getLocalHostIp());
		msg.putUserProperties("contentClass", content.getClass().getName());
		msg.putUserProperties("producerClass", this.getClass().getName());
		msg.putUserProperties("protocol", "ons-1.0.1");
		
		
		SendResult sendResult = null;
		// Any SDK exception propagates directly; retryPublish retries it unless it is a
		// ConfigException.
		sendResult = this.producer.send(msg);
		
		// Returns the broker's message id, or null if the SDK gave no result.
		return sendResult == null ? null : sendResult.getMessageId();
	}


	@Override
	public boolean isRunning(){
		synchronized(this.locker){
			return this.producer != null;
		}
	}
	
	protected Producer getProducer(){
		return this.producer;
	}

	protected void setProducer(Producer producer){
		synchronized(this.locker){
			this.producer = producer;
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
