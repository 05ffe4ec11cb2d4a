/*
 * Turns each call on a dynamic proxy into a remote request and returns the remote result. The
 * request is a serialized four-element array: the logging session id, the service name, the method
 * name and the arguments. It is sent through a connection manager that is started on the address
 * list in the constructor, and the reply is deserialized and rethrown if it is a Throwable.
 * In-flight calls and the last call time are tracked, and a registration count shuts the
 * connection manager down on a separate thread once the last registration is released.
 */
package com.evvibex.payment.proxy;

import com.evvibex.payment.proxy.channel.ConnectionManager;
import com.evvibex.payment.proxy.common.JavaSerializeService;
import com.evvibex.payment.proxy.common.ServiceProxyUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Date;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.log4j.Logger;
import org.apache.log4j.MDC;

public class Handler implements InvocationHandler
{
	private final static Logger log = Logger.getLogger(Handler.class);
	
	/**
	 * Starts at a random value from 10000000 to 10999999, so ids from different processes are
	 * unlikely to begin in step.
	 */
	private static final transient AtomicLong ID = new AtomicLong(new Random().nextInt(1000000)+10000000); // 标识一次RPC请求
	static long nextId(){
		// The reset fires only when the counter equals exactly 89999999, so the id returned right
		// after it is 10000001.
		ID.compareAndSet(89999999L, 10000000L); // ID达到89999999后重置为10000000
		return ID.incrementAndGet();
	}

	private ConnectionManager connMgr;

	private String className;
	private String[] addressList = null;

	private Date lastInvokeTime = null;
	private AtomicInteger invokingCount = new AtomicInteger(0);
	/**
	 * Number of register calls minus unregister calls. When it reaches zero or below, the
	 * connection manager is shut down.
	 */
	private AtomicInteger regCount = new AtomicInteger(0);

	public Handler(String serviceId, String[] addressList){
		className = serviceId;
	    this.addressList = addressList;

		connMgr = new ConnectionManager(serviceId);
		connMgr.start(addressList);
	}

	public Handler(String serviceId, String addresses){
		// Splits on commas without trimming, so "a, b" keeps a leading space on "b" and will not
		// match the array from "a,b" in equals.
		this(serviceId, addresses.split(","));
	}

	public boolean equals(String serviceId, String addresses){
		return this.equals(serviceId, addresses.split(","));
	}

	/**
	 * 判断客户端是否为指定类配置（类名+地址）
	 */
	public boolean equals(String serviceId, String[] addrList){
		if( ! strEquals(className, serviceId)){ // 类名不等
			return false;
		}
		if(addrList == null){
			return addressList==null;
		} else if(addressList == null){
			return addrList==null;
		} else if(addrList.length != addressList.length){
			return false;
		}
		// The comparison is positional, so the same addresses in a different order count as a
		// different configuration.
		for(int i=0; i<addrList.length; i++) {
			if( ! strEquals(addrList[i], addressList[i])){
				return false;
			}
		}
		return true;
	}
	
	private boolean strEquals(String a, String b){
		if(a == null){
			return b==null;
		} else {
			return a.equals(b);
		}
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
	{
		long id = nextId();
		long begin = System.currentTimeMillis();
		String methodName = method.getName();
		Object res = null; // 返回值
		
		try {
			startInvoke();
			setLastInvokeTime(new Date());
			
			// The element order here must match the order in which the receiving server reads
			// req[0] to req[3].
			byte[] resBytes = connMgr.send(id, JavaSerializeService.toBytes(new Object[]{MDC.get("sessionId"), className, methodName, args}));
			// A null reply is treated as a communication failure, and the message names the last
			// address used.
			if(resBytes == null){
				String lastAddr = (connMgr==null?"":"@"+connMgr.getLastUsedAddr());
				throw new RuntimeException(String.format("RPC communication exception: %s %s", className, lastAddr));
			} else {
				res = JavaSerializeService.toObject(resBytes);
				// A Throwable reply is an exception raised on the server side, and it is rethrown
				// to the caller unchanged.
				if(res instanceof Throwable){
					throw (Throwable)res;
				} else {
					return res;
				}
			}
		} finally {
			// Runs even when the call throws, so invoking() reflects only calls still in flight.
			// If the call failed, the logged result stays null.
			endInvoke();
		
			if(ServiceProxyUtils.isLogEnabled(className)){
				log.debug("RPC["+id+"]["+className+"#"+methodName+"] @params "+Arrays.toString(args)+" @return "+res+" cost "+(System.currentTimeMillis()-begin)+"ms");
			}
		}
	}
	
	public ConnectionManager getConnectionManager(){
		return connMgr;
	}
	
	public synchronized Date getLastInvokeTime() {
		return lastInvokeTime;
	}

	protected synchronized void setLastInvokeTime(Date lastInvokeTime) {
		this.lastInvokeTime = lastInvokeTime;
	}

	protected synchronized int startInvoke(){
		return invokingCount.incrementAndGet();
	}

	protected synchronized int endInvoke(){
		return invokingCount.decrementAndGet();
	}

	public synchronized boolean invoking(){
		return invokingCount.intValue() > 0;
	}
	
	public synchronized void register(){
		regCount.incrementAndGet();
	}
	
	/**
	 * True when at most one registration remains, meaning the next unregister would trigger
	 * shutdown.
	 */
	public boolean canUnregister(){
		int ref = regCount.intValue();
		boolean r = ref <= 1;
		return r;
	}
	
	/**
	 * Returns true when this release brought the count to zero or below and shutdown was started.
	 */
	public boolean unregister(boolean graceful){
		int ref = regCount.decrementAndGet();
		boolean r = ref <= 0;
		if(r) {
			// 异步关闭handler
			shutdown(graceful);
		}
		return r;
	}

	/**
	 * 关闭连接
	 */
	public void shutdown(final boolean graceful){
		final ConnectionManager cm = getConnectionManager();
		if(cm == null){
			return;
		}
		// 异步执行关闭
		Runnable runner = new Runnable(){
			@Override
			public void run() {
				cm.shutdown(graceful);
			}
		};
			
		// The method returns at once without waiting for the connection manager to finish closing.
		Thread t = new Thread(runner);
		t.start();
	}
}
