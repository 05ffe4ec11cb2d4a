/*
 * Keeps one TCP connection to a server that many threads can send over at once. Each send
 * registers a future under its request ID, writes a frame and waits, while a single daemon reader
 * thread matches each reply frame to its pending future by ID. Closing, either at once or after
 * pending requests drain, completes every remaining future with null, so no caller waits out its
 * timeout.
 */
package com.evvibex.payment.proxy.channel;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

/**
 * 到一个NioServer的长连接。多个线程共用一个连接并发发送，应答按请求ID匹配。
 */
public class LongSocketClient {
	private static Logger log = Logger.getLogger(LongSocketClient.class);
	private static final int CONNECT_TIMEOUT = 3000; // 毫秒

	private ConnectionAddr addr;
	private int maxPendingNum = 1000;
	private int readTimeout = 90; // 秒
	private Socket socket;
	private DataOutputStream out;
	private volatile boolean closing = false;
	private Map<Long, CompletableFuture<byte[]>> pending = new ConcurrentHashMap<Long, CompletableFuture<byte[]>>();

	public LongSocketClient(ConnectionAddr addr) {
		this.addr = addr;
	}

	public boolean connect() {
		try {
			final Socket s = new Socket();
			s.connect(new InetSocketAddress(addr.getIp(), addr.getPort()), CONNECT_TIMEOUT);
			s.setTcpNoDelay(true);
			out = new DataOutputStream(new BufferedOutputStream(s.getOutputStream()));
			final DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
			socket = s;
			Thread reader = new Thread("LongSocketClient-" + addr) {
				public void run() {
					try {
						while (true) {
							// Each reply frame is a length, an 8-byte request ID and the payload;
							// the length counts the ID, so 8 is taken off to get the payload size.
							int len = in.readInt() - 8;
							long reqId = in.readLong();
							byte[] b = NioServer.readPayload(in, len);
							CompletableFuture<byte[]> f = pending.get(reqId);
							// A reply whose request already timed out has no pending future and is
							// dropped.
							if (f != null) {
								f.complete(b);
							}
						}
					} catch (Exception e) {
						// Errors that follow a deliberate close are expected and not logged.
						if (!closing) {
							log.warn("Connection to " + addr + " lost: " + e);
						}
					} finally {
						closeNow();
					}
				}
			};
			reader.setDaemon(true);
			reader.start();
			return true;
		} catch (Exception e) {
			log.warn("Connect to " + addr + " failed: " + e);
			return false;
		}
	}

	public boolean isAvaiable() {
		// A client counts as usable only while open, not closing and below maxPendingNum requests
		// in flight, 1000 by default.
		return socket != null && !socket.isClosed() && !closing && pending.size() < maxPendingNum;
	}

	/**
	 * 发送请求并等待同ID的应答；超时、连接关闭或IO错误返回null
	 */
	public byte[] send(long reqId, byte[] req) {
		if (socket == null || closing) {
			return null;
		}
		CompletableFuture<byte[]> f = new CompletableFuture<byte[]>();
		// The request ID must be unique among requests in flight, since a second put with the same
		// ID replaces the first waiter's future.
		pending.put(reqId, f);
		try {
			NioServer.writeFrame(out, reqId, req);
			return f.get(readTimeout, TimeUnit.SECONDS);
		} catch (Exception e) {
			log.warn("[" + reqId + "]Request to " + addr + " failed: " + e);
			return null;
		} finally {
			pending.remove(reqId);
		}
	}

	public void closeGracefully() {
		closing = true;
		long end = System.currentTimeMillis() + readTimeout * 1000L;
		while (!pending.isEmpty() && System.currentTimeMillis() < end) {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				break;
			}
		}
		closeNow();
	}

	public void closeNow() {
		closing = true;
		try {
			if (socket != null) {
				socket.close();
			}
		} catch (Exception e) {
		}
		for (CompletableFuture<byte[]> f : pending.values()) {
			f.complete(null);
		}
	}

	public String getIp() {
		return addr.getIp();
	}

	public int getPort() {
		return addr.getPort();
	}

	public void setMaxPendingNum(int maxPendingNum) {
		this.maxPendingNum = maxPendingNum;
	}

	public void setReadTimeout(int readTimeout) {
		this.readTimeout = readTimeout;
	}
}
