/*
 * Runs a socket RPC endpoint whose answers come from the subclass's service. start binds the port
 * and runs the accept loop, and accept gives each socket a reader that cuts frames. Pool workers
 * decode each payload in reply and send the answer through writeFrame. Because workers finish in
 * any order, replies on one connection can overtake each other. stop closes the listener, then
 * every socket in conns, then the pool.
 */
package com.evvibex.payment.proxy.channel;

import com.evvibex.payment.proxy.common.JavaSerializeService;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * RPC服务端。每个连接一个读线程，请求在线程池中并发处理，应答带回请求ID。
 * 报文格式（双向）：int 长度(8+payload) | long 请求ID | payload(Java序列化，请求只读REQUEST_CLASSES中的类)
 */
public abstract class NioServer {
	private static Logger log = Logger.getLogger(NioServer.class);
	/** 请求中允许的类：基本类型数组，java.lang、java.util、java.math包中的类及本项目的类 */
	private static final Pattern REQUEST_CLASSES = Pattern.compile(
			"\\[+[BCDFIJSZ]|(\\[+L)?(java\\.(lang|util|math)\\.[\\w$]+|com\\.evvibex\\.payment\\.[\\w.$]+);?");

	private int port;
	private ServerSocket serverSocket;
	/**
	 * Concurrent set, because the accept thread adds to it, reader threads remove from it, and
	 * stop walks it, all at the same time.
	 */
	private Set<Socket> conns = Collections.newSetFromMap(new ConcurrentHashMap<Socket, Boolean>());
	private ExecutorService workers = Executors.newCachedThreadPool();

	public NioServer(int port) {
		this.port = port;
	}

	/**
	 * 处理一次请求：req = {sessionId, 服务名, 方法名, 参数数组}，返回结果或异常
	 */
	public abstract Object service(long reqId, SocketAddress reqAddr, Object[] req);

	public void start() throws IOException {
		serverSocket = new ServerSocket(port);
		new Thread("NioServer-" + port) {
			public void run() {
				while (!serverSocket.isClosed()) {
					try {
						accept(serverSocket.accept());
					} catch (IOException e) {
						// stop closes the listener, which makes accept throw; this expected case
						// is not logged, and the loop then ends.
						if (!serverSocket.isClosed()) {
							log.warn("Accept on port " + port + " failed.", e);
						}
					}
				}
				log.info("Server on port " + port + " stopped.");
			}
		}.start();
		log.info("Server listening on port " + port);
	}

	/**
	 * Needs start to have set serverSocket. The pool is shut down for good, so a later start would
	 * accept connections whose frames can no longer be handed on; a new instance is needed
	 * instead.
	 */
	public void stop() {
		try {
			serverSocket.close();
		} catch (IOException e) {
		}
		for (Socket s : conns) {
			close(s);
		}
		workers.shutdown();
	}

	private void accept(final Socket s) throws IOException {
		conns.add(s);
		s.setTcpNoDelay(true);
		final SocketAddress addr = s.getRemoteSocketAddress();
		final DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
		final DataOutputStream out = new DataOutputStream(new BufferedOutputStream(s.getOutputStream()));
		Thread reader = new Thread("NioServer-" + addr) {
			public void run() {
				try {
					while (true) {
						// The length field also counts the 8-byte ID: a field of 108 leaves a
						// 100-byte payload, and a field under 8 gives a negative len that
						// readPayload rejects.
						final int len = in.readInt() - 8;
						final long reqId = in.readLong();
						final byte[] b = readPayload(in, len);
						workers.execute(new Runnable() {
							public void run() {
								try {
									writeFrame(out, reqId, reply(reqId, addr, b));
								} catch (IOException e) {
									log.warn("[" + addr + "][" + reqId + "]Reply failed.", e);
								}
							}
						});
					}
				} catch (Exception e) {
					// A peer close (EOF on readInt), a bad length or a task the pool refuses all
					// end the loop here, and finally closes the socket.
					log.debug("[" + addr + "]Connection closed: " + e);
				} finally {
					close(s);
				}
			}
		};
		reader.setDaemon(true);
		reader.start();
	}

	private byte[] reply(long reqId, SocketAddress addr, byte[] b) throws IOException {
		try {
			// REQUEST_CLASSES must match the whole name: primitive arrays such as [B, classes
			// directly in java.lang, java.util or java.math (java.util.concurrent fails), anything
			// under com.evvibex.payment, and arrays of these such as [Ljava.lang.String;. A
			// refused class or a throwing service ends in the catch, which sends the exception
			// back as the reply.
			Object req = JavaSerializeService.toObject(b, REQUEST_CLASSES);
			// 非Object[]的请求是心跳，原样返回
			return JavaSerializeService.toBytes(req instanceof Object[] ? service(reqId, addr, (Object[]) req) : req);
		} catch (Exception e) {
			log.warn("[" + addr + "][" + reqId + "]Handle request failed.", e);
			return JavaSerializeService.toBytes(e);
		}
	}

	static byte[] readPayload(DataInputStream in, int len) throws IOException {
		if (len < 0) {
			throw new IOException("Bad frame length: " + len);
		}
		// Capacity grows with the bytes actually received, not with the declared length: len 20000
		// is read in chunks of at most 8192 until all 20000 are in, and a stream that ends early
		// throws EOFException.
		ByteArrayOutputStream buf = new ByteArrayOutputStream(Math.min(len, 8192));
		byte[] chunk = new byte[Math.min(len, 8192)];
		while (len > 0) {
			int n = in.read(chunk, 0, Math.min(len, chunk.length));
			if (n < 0) {
				throw new EOFException();
			}
			buf.write(chunk, 0, n);
			len -= n;
		}
		return buf.toByteArray();
	}

	private void close(Socket s) {
		conns.remove(s);
		try {
			s.close();
		} catch (IOException e) {
		}
	}

	static void writeFrame(DataOutputStream out, long id, byte[] b) throws IOException {
		// Workers answering one connection share out; the lock keeps each frame's length, ID and
		// payload together, and flushing inside it sends the frame at once.
		synchronized (out) {
			out.writeInt(8 + b.length);
			out.writeLong(id);
			out.write(b);
			out.flush();
		}
	}
}
