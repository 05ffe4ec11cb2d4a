package com.evvibex.payment;

import org.apache.log4j.Logger;

import com.evvibex.payment.proxy.Service;

/**
 * The program's start: sets the real classes going and serves every service listed in
 * service.properties over the RPC.
 */
public class Main {

	private static Logger logger = Logger.getLogger(Main.class);

	public static void main(String[] args) throws Exception {
		Service.publish();
		logger.info("Services published at " + Service.getIp() + ":" + Service.getPort());
	}
}
