/*
 * Local stand-in host for the ONS message queue service that OnsMqManager, MqManager and the
 * Ons* producers and consumers reach through the ONS client (setting NAMESRV_ADDR). Not the real
 * service: an Apache RocketMQ name server (127.0.0.1:9876) and broker (127.0.0.1:10911) run inside
 * this JVM on a store folder cleared at each start (java.io.tmpdir/payment-mq-store). As on the
 * service, where topics are made beforehand, a topic that a client asks for is created on the
 * broker when first asked for. Retry delays are 1 s. No access keys are checked. The broker logs
 * to logs/broker.log in the store folder, not through log4j.
 */
package com.evvibex.payment.stubs;

import io.netty.channel.ChannelHandlerContext;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.concurrent.Executors;

import org.apache.rocketmq.broker.BrokerController;
import org.apache.rocketmq.broker.BrokerPathConfigHelper;
import org.apache.rocketmq.common.BrokerConfig;
import org.apache.rocketmq.common.MQVersion;
import org.apache.rocketmq.common.TopicConfig;
import org.apache.rocketmq.common.constant.PermName;
import org.apache.rocketmq.common.namesrv.NamesrvConfig;
import org.apache.rocketmq.common.protocol.RequestCode;
import org.apache.rocketmq.common.protocol.header.namesrv.GetRouteInfoRequestHeader;
import org.apache.rocketmq.logging.InternalLoggerFactory;
import org.apache.rocketmq.logging.inner.Level;
import org.apache.rocketmq.logging.inner.Logger;
import org.apache.rocketmq.logging.inner.LoggingBuilder;
import org.apache.rocketmq.namesrv.NamesrvController;
import org.apache.rocketmq.namesrv.processor.DefaultRequestProcessor;
import org.apache.rocketmq.remoting.netty.NettyClientConfig;
import org.apache.rocketmq.remoting.netty.NettyRequestProcessor;
import org.apache.rocketmq.remoting.netty.NettyServerConfig;
import org.apache.rocketmq.remoting.protocol.RemotingCommand;
import org.apache.rocketmq.store.config.MessageStoreConfig;

public class LocalMqHost {
	public static final String ADDR = "127.0.0.1:9876";

	private static NamesrvController namesrv;
	private static BrokerController broker;

	/** Starts the name server and the broker once per JVM and waits until the broker has registered. */
	public static synchronized void start() throws Exception {
		if (broker != null) {
			return;
		}
		File store = new File(System.getProperty("java.io.tmpdir"), "payment-mq-store");
		delete(store);
		new File(store, "logs").mkdirs();

		// The broker's logs stay out of log4j, so they never reach the log-shipping appender.
		InternalLoggerFactory.setCurrentLoggerType(InternalLoggerFactory.LOGGER_INNER);
		Logger.getRootLogger().setLevel(Level.INFO);
		Logger.getRootLogger().addAppender(LoggingBuilder.newAppenderBuilder()
				.withFileAppender(new File(store, "logs/broker.log").getPath())
				.withLayout(LoggingBuilder.newLayoutBuilder().withDefaultLayout().build()).build());
		System.setProperty(RemotingCommand.REMOTING_VERSION_KEY, Integer.toString(MQVersion.CURRENT_VERSION));

		NamesrvConfig nsConfig = new NamesrvConfig();
		nsConfig.setKvConfigPath(new File(store, "namesrv/kvConfig.json").getPath());
		nsConfig.setConfigStorePath(new File(store, "namesrv/namesrv.properties").getPath());
		NettyServerConfig nsNetty = new NettyServerConfig();
		nsNetty.setListenPort(9876);
		namesrv = new NamesrvController(nsConfig, nsNetty);
		namesrv.initialize();
		namesrv.getRemotingServer().registerProcessor(RequestCode.GET_ROUTEINFO_BY_TOPIC,
				new TopicOnDemand(new DefaultRequestProcessor(namesrv)), Executors.newFixedThreadPool(2));
		namesrv.start();

		BrokerConfig config = new BrokerConfig();
		config.setBrokerName("local-broker");
		config.setBrokerIP1("127.0.0.1");
		config.setNamesrvAddr(ADDR);
		NettyServerConfig brokerNetty = new NettyServerConfig();
		brokerNetty.setListenPort(10911);
		MessageStoreConfig storeConfig = new MessageStoreConfig();
		storeConfig.setStorePathRootDir(store.getPath());
		storeConfig.setStorePathCommitLog(new File(store, "commitlog").getPath());
		storeConfig.setMappedFileSizeCommitLog(64 * 1024 * 1024);
		storeConfig.setMappedFileSizeConsumeQueue(30000 * 20);
		// Every delay level is 1 s here, so retries return within a second; RocketMQ's default
		// levels grow from 1 s up to 2 h.
		storeConfig.setMessageDelayLevel("1s 1s 1s 1s 1s 1s 1s 1s 1s 1s 1s 1s 1s 1s 1s 1s 1s 1s");
		BrokerPathConfigHelper.setBrokerConfigPath(new File(store, "config/broker.properties").getPath());
		BrokerController b = new BrokerController(config, brokerNetty, new NettyClientConfig(), storeConfig);
		if (!b.initialize()) {
			throw new IllegalStateException("Local MQ broker failed to initialize");
		}
		b.start();
		broker = b;

		long deadline = System.currentTimeMillis() + 20000;
		while (namesrv.getRouteInfoManager().pickupTopicRouteData("TBW102") == null) {
			if (System.currentTimeMillis() > deadline) {
				throw new IllegalStateException("Local MQ broker did not register with the name server");
			}
			Thread.sleep(100);
		}
	}

	private static void delete(File dir) {
		if (dir == null || !dir.exists()) {
			return;
		}
		try {
			Files.walkFileTree(dir.toPath(), new SimpleFileVisitor<Path>() {
				@Override
				public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException {
					Files.delete(file);
					return FileVisitResult.CONTINUE;
				}

				@Override
				public FileVisitResult postVisitDirectory(Path d, IOException e) throws IOException {
					Files.delete(d);
					return FileVisitResult.CONTINUE;
				}
			});
		} catch (IOException e) {
			throw new IllegalStateException("Cannot clear the MQ store " + dir, e);
		}
	}

	/** Route lookups for an unknown topic first create the topic on the broker, then answer as usual. */
	private static class TopicOnDemand implements NettyRequestProcessor {
		private final NettyRequestProcessor routes;

		TopicOnDemand(NettyRequestProcessor routes) {
			this.routes = routes;
		}

		@Override
		public RemotingCommand processRequest(ChannelHandlerContext ctx, RemotingCommand request) throws Exception {
			GetRouteInfoRequestHeader header = (GetRouteInfoRequestHeader) request
					.decodeCommandCustomHeader(GetRouteInfoRequestHeader.class);
			BrokerController b = broker;
			// An unknown topic is first created with 4 read and 4 write queues; the plain RocketMQ
			// name server answers such a lookup with TOPIC_NOT_EXIST.
			if (b != null && namesrv.getRouteInfoManager().pickupTopicRouteData(header.getTopic()) == null) {
				b.getTopicConfigManager().updateTopicConfig(
						new TopicConfig(header.getTopic(), 4, 4, PermName.PERM_READ | PermName.PERM_WRITE));
				b.registerBrokerAll(false, false, true);
			}
			return routes.processRequest(ctx, request);
		}

		@Override
		public boolean rejectRequest() {
			return false;
		}
	}
}
