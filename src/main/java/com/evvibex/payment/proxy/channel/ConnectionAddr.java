/*
 * Host and port of a service; the port text is parsed once at construction, so a non-numeric port
 * throws NumberFormatException there.
 */
package com.evvibex.payment.proxy.channel;

/**
 * 服务地址 ip:port
 */
public class ConnectionAddr {
	private String ip;
	private int port;

	public ConnectionAddr(String ip, String port) {
		this.ip = ip;
		this.port = Integer.parseInt(port);
	}

	public String getIp() {
		return ip;
	}

	public int getPort() {
		return port;
	}

	public String toString() {
		return ip + ":" + port;
	}
}
