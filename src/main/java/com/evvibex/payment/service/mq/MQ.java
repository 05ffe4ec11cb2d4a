/*
 * Holds shared queue definitions: the result a consumer returns from processing, configuration key
 * names, message property key names and fixed constants. The Config_Keys values match the literal
 * keys MqManager writes into each client config map. The Consts defaults back MqSupportBase when
 * no setting is given.
 */
package com.evvibex.payment.service.mq;

/**
 * <pre>消息队列</pre>
 */
public class MQ {

	/**
	 * Outcome of processing one message. Each value carries a numeric code from 0 to 3 and a short
	 * Chinese description.
	 */
	public static enum ProcResult {
		/** 成功 */
		OK(0, "成功"),
		/** 失败 */
		ERROR(1, "失败"),
		/** 稍后重试 */
		RETRY(2, "重试"), 
		/** 暂停 */
		SUSPEND(3, "暂停") ;
		
		private int code;
		private String desc;

		private ProcResult(int code, String desc) {
			this.code = code;
			this.desc = desc;
		}

		public int getCode() {
			return code;
		}

		public String getDesc() {
			return desc;
		}

	}
	
	/**
	 * Key names for client configuration maps and properties, such as the group id, credentials,
	 * name server address and retry limit.
	 */
	public static class Config_Keys {

		public static final String GROUP_ID = "GROUP_ID" ;
		public static final String ACCESS_KEY = "AccessKey";
		public static final String SECRET_KEY = "SecretKey";
		public static final String ADDR = "NAMESRV_ADDR" ;

		public static final String MESSAGE_MODEL = "MessageModel";

		public static final String CLASSNAME = "class";

		public static final String CONSUMERS = "consumers" ;
		public static final String PRODUCERS = "producers" ;

		/** 生产者ID */
		public static final String PRODUCER_ID = "producerId";
		/** 消费者ID */
		public static final String CONSUMER_ID = "consumerId";

		/** 标签 */
		public static final String TAGS = "tags";
		/** 主题 */
		public static final String TOPIC = "topic";

		/** 最大重发次数 */
		public static final String MAX_RECONSUME_TIMES = "maxReconsumeTimes" ;


	}

	/**
	 * Key names for per-message property maps, such as protocol, content and producer class names,
	 * delivery time and message id.
	 */
	public static final class Prop_Keys {
		public static final String PROTOCOL = "protocol" ;

		/** 内容类名称 */
		public static final String CONTENT_CLASS = "contentClass";
		/** 生产者类名称 */
		public static final String PRODUCER_CLASS = "producerClass";

		/** 送达时间 */
		public static final String DELIVER_TIME = "deliverTime";

		/** 会话ID*/
		public static final String SESSION_ID = "sessionId";

		/** 处理的服务器名称 */
		public static final String DELIVER_HOST = "deliverHost";

		/** 消息主题 */
		public static final String MSG_TOPIC = "messageTopic";
		/** 消息标签 */
		public static final String MSG_TAGS = "messageTags";
		/** 消息ID */
		public static final String MSG_ID = "messageId";
		/** 消息关键字 */
		public static final String MSG_KEY = "messageKey";

		/** 分片键 -- 用于区分消息有序性的分片（Sharding）键 */
		public static final String SHARDING_KEY = "shardingKey";

		/** 自动生成Key */
		public static final String AUTO_KEY = "autoKey";

	}


	public static final class Consts {

		/**
		 * Tag value that marks a content object as a test message; MqSupportBase.isTestContent
		 * compares tags against it.
		 */
		public static final String TAG_TEST = "T_E_S_T";
		public static final String ONS_PROTOCOL_VER = "ons-1.0.1";

		/** 默认分片键 */
		public static final String DEFAULT_SHARING_KEY = "_DEFAULT_Q_";

		/**
		 * Used when no maxReconsumeTimes property exists, so getMaxReconsumeTimes returns 5.
		 */
		public static final int DEFAULT_MAX_RECONSUME_TIMES = 5;
	}

}
