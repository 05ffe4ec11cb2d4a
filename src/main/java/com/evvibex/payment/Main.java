package com.evvibex.payment;

import java.io.File;
import java.net.URL;

import org.apache.log4j.Logger;

import com.evvibex.payment.common.data.utils.CommonDataAppContext;
import com.evvibex.payment.common.servlet.WebServer;
import com.evvibex.payment.common.utils.SysConfig;
import com.evvibex.payment.proxy.Service;
import com.evvibex.payment.risk.RiskEventPublisherManager;
import com.evvibex.payment.service.mq.OnsMqManager;
import com.evvibex.payment.stubs.LocalMqHost;
import com.evvibex.payment.stubs.OssStub;
import com.evvibex.payment.stubs.SeqStub;
import com.evvibex.payment.stubs.WeiXinApiStub;

/**
 * The program's start: brings up the local stand-ins of the outside servers (see README), then
 * the MQ, the risk publishers, the data context, the captcha web server and the RPC server with
 * every service listed in service.properties.
 */
public class Main {

	private static Logger logger = Logger.getLogger(Main.class);

	public static void main(String[] args) throws Exception {
		LocalMqHost.start();
		SeqStub.start(5341);
		// The stub takes its port from the configured URL, so client and stub agree; URL.getPort
		// gives -1 when the URL names no port.
		WeiXinApiStub.start(new URL(SysConfig.getProperty("weixin.api.url", null)).getPort());
		OssStub.start(new URL(SysConfig.getProperty("aliyun.oss.endpoint", null)).getPort(),
				new File(System.getProperty("java.io.tmpdir"), "payment-oss"));
		OnsMqManager.start();
		RiskEventPublisherManager.start();
		// Fetched only to create the bean now, before any service is published; the returned
		// object is not used.
		CommonDataAppContext.getBean("commonDataSession");
		WebServer.start(WebServer.DEFAULT_PORT);
		// Published last, so no RPC call can arrive before everything above is running.
		Service.publish();
		logger.info("Services published at " + Service.getIp() + ":" + Service.getPort());
	}
}
