/*
 * Reads a properties file, builds and starts the consumers and producers it lists, and keeps them
 * in static maps keyed by their configured id for later lookup and shutdown. start must run before
 * getProducer or getConsumer can return anything. Each client is created by reflection from its
 * "<id>.class" entry and gets a config map built from shared defaults, overridden by entries
 * prefixed with "<id>.". shutdown stops every registered client but leaves the maps populated.
 */
package com.evvibex.payment.service.mq;

import com.evvibex.payment.common.utils.Converter;
import com.evvibex.payment.common.utils.PropUtils;
import com.evvibex.payment.common.utils.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * <pre>MQ 管理器</pre>
 */
@Deprecated
public class MqManager {

	private static Logger log = Logger.getLogger(MqManager.class) ;

	private static final String DEFAULT_PROPERTIES_FNAME = "ons-message-queue.properties";

	/**
	 * Registry filled by start. Ids come from comma-separated lists, so a repeated id replaces the
	 * earlier client in the map.
	 */
	private static Map<String, IProducer> producers = new HashMap();
	private static Map<String, IConsumer> consumers = new HashMap();


	public static void start(String propFileName) throws Exception {

		// A null or empty name falls back to the default file.
		if (Utils.isEmpty(propFileName)) {
			propFileName = DEFAULT_PROPERTIES_FNAME;
		}

		Properties props = null ;
		try {
			props = PropUtils.getProperties(propFileName);
		} catch (Exception e) {
			log.error(String.format("[MQ][Error] Config file '%s' not found!", propFileName), e) ;
			return ;
		}

		// Consumers are started before producers, so a consumer failure aborts start before any
		// producer is created.
		String sConsumerIds = PropUtils.getProperty(props, "consumers", "");
		if (!Utils.isEmpty(sConsumerIds)) {
			String[] consumerIds = sConsumerIds.split(",");
			for (String cid : consumerIds) {
				try {
					// Ids are trimmed, so "a, b" yields "a" and "b". An empty entry gives an empty
					// class name, and Class.forName then fails.
					cid = cid.trim();
					IConsumer consumer = startConsumer(cid, props);
					if (consumer != null) {
						consumers.put(cid, consumer);
						log.info(String.format("[MQ] Start consumer '%s' OK.", cid)) ;
					}
				} catch (Exception e) {
					log.error(String.format("[MQ][Error] Start consumer '%s' failed, %s", cid, e.getMessage()), e);
					// Rethrowing stops the loop; clients already started stay registered.
					throw e;
				}
			}

		}


		String sProducerIds = PropUtils.getProperty(props, "producers", "");
		if (!Utils.isEmpty(sProducerIds)) {
			String[] producerIds = sProducerIds.split(",");
			for (String pid : producerIds) {
				try {
					pid = pid.trim();
					IProducer producer = startProducer(pid, props);
					if (producer != null) {
						producers.put(pid, producer);
						log.info(String.format("[MQ] Start producer '%s' OK.", pid)) ;
					}
				} catch (Exception e) {
					log.error(String.format("[MQ][Error] Start producer '%s' failed, %s", pid, e.getMessage()), e);
					throw e;
				}
			}
		}

	}

	/**
	 * Stops producers first, then consumers. Each failure is logged and the loop moves on, so one
	 * failing client does not block the rest.
	 */
	public static void shutdown() {
		for (IProducer p : producers.values()) {
			try {
				if (p != null) {
					p.shutdown();
				}
			} catch (Exception e) {
				log.error("[MQ] Producer shutdown error, " + e.getMessage()) ;
			}
		}
		for (IConsumer c : consumers.values()) {
			try {
				if (c != null) {
					c.shutdown();
				}
			} catch (Exception e) {
				log.error("[MQ] Consumer shutdown error, " + e.getMessage()) ;
			}
		}
	}

	public static IProducer getProducer(String key) {
		return producers.get(key) ;
	}

	public static IConsumer getConsumer(String key) {
		return consumers.get(key) ;
	}


	/**
	 * Builds an instance-scoped key; for example, K("pay", "topic") gives "pay.topic".
	 */
	private static String K(String id, String key) {
		return id + "." + key;
	}

	/**
	 * Resolves each setting with the instance key taking precedence. If AccessKey=a and
	 * pay.AccessKey=b, consumer pay gets b; with no entry at either level the value is empty.
	 */
	private static IConsumer startConsumer(String cid, Properties props) throws Exception {

		//读取默认配置
		String accessKey = PropUtils.getProperty(props, "AccessKey", "");
		String secretKey = PropUtils.getProperty(props, "SecretKey", "");
		String onsAddr = PropUtils.getProperty(props, "NAMESRV_ADDR", "");

		//读取实例配置
		accessKey = PropUtils.getProperty(props, K(cid, "AccessKey"), accessKey);
		secretKey = PropUtils.getProperty(props, K(cid, "SecretKey"), secretKey);
		onsAddr = PropUtils.getProperty(props, K(cid, "NAMESRV_ADDR"), onsAddr);

		String clsName = PropUtils.getProperty(props, K(cid, "class"), "");
		String consumerId = PropUtils.getProperty(props, K(cid, "consumerId"), "");
		String topic = PropUtils.getProperty(props, K(cid, "topic"), "");
		String tags = PropUtils.getProperty(props, K(cid, "tags"), "");

		// The consumerId entry is passed under GROUP_ID, matching MQ.Config_Keys, so the client
		// reads it as its group.
		Map config = Converter.createMap("AccessKey", accessKey, "SecretKey", secretKey, "NAMESRV_ADDR", onsAddr,
				"GROUP_ID", consumerId, "topic", topic, "tags", tags);

		// The class needs a public no-argument constructor and must implement IConsumer. Otherwise
		// newInstance or the cast throws and start aborts.
		Class<?> cls = Class.forName(clsName);
		IConsumer consumer = (IConsumer) cls.newInstance();

		consumer.start(config);
		return consumer;
	}

	/**
	 * Resolves settings the same way as startConsumer, using producerId as GROUP_ID. After
	 * starting the producer it also publishes a test message.
	 */
	private static IProducer startProducer(String pid, Properties props) throws Exception {

		//读取默认配置
		String accessKey = PropUtils.getProperty(props, "AccessKey", "");
		String secretKey = PropUtils.getProperty(props, "SecretKey", "");
		String onsAddr = PropUtils.getProperty(props, "NAMESRV_ADDR", "");

		//读取实例配置
		accessKey = PropUtils.getProperty(props, K(pid, "AccessKey"), accessKey);
		secretKey = PropUtils.getProperty(props, K(pid, "SecretKey"), secretKey);
		onsAddr = PropUtils.getProperty(props, K(pid, "NAMESRV_ADDR"), onsAddr);

		String clsName = PropUtils.getProperty(props, K(pid, "class"), "");
		String producerId = PropUtils.getProperty(props, K(pid, "producerId"), "");
		String topic = PropUtils.getProperty(props, K(pid, "topic"), "");
		String tags = PropUtils.getProperty(props, K(pid, "tags"), "");

		Map config = Converter.createMap("AccessKey", accessKey, "SecretKey", secretKey, "NAMESRV_ADDR", onsAddr,
				"GROUP_ID", producerId, "topic", topic, "tags", tags);

		Class<?> cls = Class.forName(clsName);
		IProducer producer = (IProducer) cls.newInstance();

		producer.start(config);

		//发出测试包
		producer.publishTest() ;

		// Reached only when the test publish succeeds; if it throws, the producer is neither
		// returned nor registered.
		return producer;
	}

}
