/*
 * Keeps one long-lived socket client per server address for a service, hands requests to them in
 * round-robin order and runs a background thread that probes and reconnects them. start must run
 * first: it fills the address-to-client map, builds the load balancer from the map's keys and
 * starts the monitor. Each change to the map in disableServer and enableServer rebuilds the load
 * balancer under the instance lock, so send picks from a snapshot of the current addresses. The
 * monitor removes clients that fail probes and keeps their addresses to re-enable them on later
 * passes.
 */
package com.evvibex.payment.proxy.channel;

import com.evvibex.payment.proxy.common.JavaSerializeService;

import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.log4j.Logger;

public class ConnectionManager {
	private static Logger log = Logger.getLogger(ConnectionManager.class);
	// id generator
	private static final transient AtomicLong ID = new AtomicLong(new Random().nextInt(1000000) + 90000000);

	private String serviceId;
	/**
	 * Keyed by the address string exactly as passed in; a ConcurrentHashMap, so the monitor can
	 * remove entries while iterating over keySet without a ConcurrentModificationException.
	 */
	private Map<String, LongSocketClient> connMap = new ConcurrentHashMap<String, LongSocketClient>();
	private LoadBalanceStrategy loadBalanceStrategy;
	private Monitor moitor;
	/**
	 * Number of monitor ticks between routine full checks; volatile because the setter and the
	 * monitor loop can run on different threads.
	 */
	private volatile int moitorInterval = 60;
	
	private int readTimeout = 90;
	private int maxPendingNum = 1000; 

	/**
	 * Set by getNextClient to the "ip:port" of the client last chosen; null until a client has
	 * been picked.
	 */
	private String lastUsedAddr = null;

	public String getLastUsedAddr() {
		return lastUsedAddr;
	}
	
	protected String getAddr(String ip, int port) {
		return String.format("%s:%s", ip, port);
	}

	public ConnectionManager(String serviceId) {
		this.serviceId = serviceId;
	}

	/**
	 * An address that fails to parse never reaches the map and is left out of the balancer; with
	 * an empty map no monitor is started and true is still returned.
	 */
	public synchronized boolean start(String[] addressList) {
		for (String address : addressList) {
			addClient(address);
		} // end for

		loadBalanceStrategy = new LoadBalanceStrategy(serviceId, connMap.keySet().toArray(new String[0]));
		if (connMap.size() > 0) {
			moitor = new Monitor();
			moitor.start();
		} // end if

		return true;
	}

	protected ConnectionAddr parseConnAddress(String address) {
		String[] temp = address.split(":");
		if (temp == null || temp.length != 2)
			throw new IllegalArgumentException(String.format("Invalid address: '%s'", address));

		try {
			return new ConnectionAddr(temp[0], temp[1]);
		} catch (Exception e) {
			throw new IllegalArgumentException(String.format("Invalid address: '%s'", address), e);
		}
	}

	private void addClient(String address) {
		log.info(String.format("[ConnectionManager][start] Add client[%s] of service[%s].", address, serviceId));
		try {
			ConnectionAddr connAddr = parseConnAddress(address);

			/* config client */
			LongSocketClient client = new LongSocketClient(connAddr);
			client.setMaxPendingNum(maxPendingNum );
			client.setReadTimeout(readTimeout);

			// The client enters the map before connect, so if connect fails or throws it stays in
			// the map and is left for the monitor to probe and disable.
			connMap.put(address, client);
			client.connect();
		} catch (Exception e) {
			log.warn(String.format(
					"[WARN][ConnectionManager][start] Exception on adding client[%s] of service[%s] ;", address,
					serviceId), e);
		}
	}

	public byte[] send(long reqId, byte[] req) {
		LongSocketClient client = getNextClient(reqId);
		if (client != null) {
			return client.send(reqId, req);
		}
		log.error("[" + reqId + "]Request msg is discarded, because no client to gateway[" + serviceId
				+ "] is avaiable.");
		return null;
	}

	/**
	 * Tries at most as many balancer picks as there are clients and returns the first available
	 * one; each unavailable pick asks the monitor for an immediate check. Returns null when the
	 * map is empty or no pick is available, and send then logs and returns null. Synchronized so
	 * disable and enable cannot swap the balancer in the middle of a selection.
	 */
	private synchronized LongSocketClient getNextClient(long logId) {
		if (connMap.size() == 0) {
			log.error("[" + logId + "]Find all client of [" + serviceId + "] is error, moitor now.");
			// the monitor is only started when at least one client was added
			if (moitor != null) {
				moitor.setCheckNow(true);
			}
			return null;
		} // end if

		for (int i = 0; i < connMap.size(); i++) {
			String address = loadBalanceStrategy.next();
			LongSocketClient client = connMap.get(address);
			if (client != null && client.isAvaiable()) {
				lastUsedAddr = this.getAddr(client.getIp(), client.getPort());
				return client;
			} // end if

			log.warn("[" + logId + "]Find client of [" + serviceId + "] [" + address + "]is error, check it.");
			moitor.setCheckNow(true);
		} // end for

		return null;
	}

	/**
	 * Removes the client and rebuilds the balancer inside the lock, then closes the client
	 * gracefully outside it, so a slow close does not hold up getNextClient. Returns false for an
	 * address not in the map.
	 */
	public boolean disableServer(String serverAddress) {
		LongSocketClient client = null;
		synchronized (this) {
			if (!connMap.containsKey(serverAddress)) {
				log.error("Try to disable invalid client[" + serverAddress + "] of [" + serviceId + "].");
				return false;
			}
			client = connMap.remove(serverAddress);
			loadBalanceStrategy = new LoadBalanceStrategy(serviceId, connMap.keySet().toArray(new String[0]));
		} // end synchronized

		client.closeGracefully();
		log.info("Disable client[" + serverAddress + "] of [" + serviceId + "].");

		return true;
	}

	/**
	 * Builds the new balancer from the current keys outside the lock and only swaps the reference
	 * inside it.
	 */
	public boolean refreshLoadBalanceStrategy() {
		LoadBalanceStrategy tempLoadBalanceStrategy = new LoadBalanceStrategy(serviceId, connMap.keySet().toArray(
				new String[0]));
		synchronized (this) {
			loadBalanceStrategy = tempLoadBalanceStrategy;
		}
		return true;
	}

	/**
	 * Configures a client the same way addClient does but does not connect; returns null if the
	 * address cannot be parsed or the client cannot be built.
	 */
	protected LongSocketClient createClient(String addr) {
		try {
			ConnectionAddr connAddr = parseConnAddress(addr);

			/* create client */
			LongSocketClient client = new LongSocketClient(connAddr);
			
			/* config client */
			client.setMaxPendingNum(maxPendingNum );
			client.setReadTimeout(readTimeout);

			return client;
		} catch (Exception e) {
			log.error(String.format("Create client[%s] of service[%s] error.", addr, serviceId), e);
			return null;
		}
	}

	/**
	 * Connects outside the lock, then checks the map again inside it: if another thread enabled
	 * the same address in between, the new client is closed at once and false is returned, so an
	 * address never maps to two clients.
	 */
	public boolean enableServer(String serverAddress) {
		if (connMap.containsKey(serverAddress)) {
			log.error(String.format("Try to enable exist client[%s] of service[%s].", serverAddress, serviceId));
			return false;
		} // end if

		LongSocketClient client = createClient(serverAddress);
		if (client == null || !client.connect()) {
			log.error(String.format("Enable client[%s] of service[%s] failed.", serverAddress, serviceId));
			if (client != null) {
				client.closeNow();
			}
			return false;
		} // end if

		synchronized (this) {
			if (connMap.containsKey(serverAddress)) {
				log.warn(String.format("Duplicately enable client[%s] of service[%s], opertaion failed.", serverAddress, serviceId));
				client.closeNow();
				return false;
			}
			connMap.put(serverAddress, client);
			loadBalanceStrategy = new LoadBalanceStrategy(serviceId, connMap.keySet().toArray(new String[0]));
			log.info(String.format("Enable client[%s] of service[%s] successfully.", serverAddress, serviceId));
			return true;
		} // end synchronized

	}

	/**
	 * Wraps at the top of the range: when ID holds 99999999 it is reset to 90000000, so the id
	 * returned is 90000001; otherwise ids rise by one.
	 */
	static long nextId() {
		ID.compareAndSet(99999999, 90000000);
		return ID.incrementAndGet();
	}

	/**
	 * Loops until quit is called; state and checkNow are volatile because quit and setCheckNow are
	 * called from other threads.
	 */
	class Monitor extends Thread {
		private volatile boolean state = true;
		private volatile boolean checkNow = false;

		private Set<String> NotAvailableClients = new HashSet<String>();

		@Override
		public void run() {
			log.info("Monitor of [" + serviceId + "] started.");
			int i = 0;
			while (state) {
				try {
					// Each tick sleeps 1300 to 1700 ms; with the default interval of 60, a full
					// check runs on every 60th tick, roughly every 78 to 102 seconds, or on the
					// next tick once checkNow is set.
					Thread.sleep(1200 + randInt(100, 500));
					
					i++;
					i %= moitorInterval;
					
					if (i != 0 && !checkNow) {
						continue;
					}
					checkNow = false;
					this.monitor();
					
				} catch (InterruptedException e) {
				} catch (Exception e) {
					log.error("Monitor of [" + serviceId + "] catch exception.", e);
				}
			} // end while
			log.info("Monitor of [" + serviceId + "] stopped.");
		}

		/**
		 * Clears state before interrupting, so a sleeping monitor wakes, its InterruptedException
		 * is ignored and the loop ends on the state check.
		 */
		public void quit() {
			state = false;
			this.interrupt();
		} // end method

		/**
		 * Synchronized on the Monitor object, so two passes never overlap.
		 */
		private synchronized void monitor() {

			// check every client, disable the unavailable ones
			for (String address : connMap.keySet()) {
				LongSocketClient client = connMap.get(address);
				int i = 0;
				while (client != null) {
					// A client gets up to three probes: i becomes 1, 2 and 3 on the first three
					// passes and 4 on the fourth, which disables it; a client reporting itself
					// unavailable is disabled straight away.
					if (!client.isAvaiable() || ++i >= 4) {
						log.warn("Monitor the state of [" + serviceId + "][" + address
								+ "] is error, try to disable it.");
						disableServer(address);
						NotAvailableClients.add(address);
						break;
					} // end if

					// 测试当前链接是否可用
					{
						long tStart = System.currentTimeMillis();
						try {
							// Sends the serialized integer 9999 under a fresh id and counts the
							// server healthy only if 9999 comes back; any other reply or an
							// exception leads to another pass.
							int resp = (Integer) JavaSerializeService.toObject(client.send(nextId(),
									JavaSerializeService.toBytes(9999)));
							long tSpent = System.currentTimeMillis() - tStart;
							if (9999 == resp) {
								log.info(String.format("Monitor the state of [%s][%s] is OK. cost: %s msecs.",
										serviceId, address, tSpent));
								break;
							}
							log.error(String.format("Monitor the state of [%s][%s] response '%s'. cost: %s msecs.",
									serviceId, address, resp, tSpent));
						} catch (Exception e) {
							long tSpent = System.currentTimeMillis() - tStart;
							log.error(String.format("Monitor the state of [%s][%s] failed. cost: %s msecs.",
									serviceId, address, tSpent));
						} // end try catch
					} // end block

				} // end while
			} // end for

			// enable server
			for (String address : NotAvailableClients.toArray(new String[0])) {
				// Iterates over a copy of the set so addresses can be removed as they are
				// re-enabled; those that still fail stay for the next pass.
				log.info("Try to  enable client to [" + serviceId + "][" + address + "].");

				if (enableServer(address)) {
					NotAvailableClients.remove(address);
					log.info("Monitor enable client to [" + serviceId + "][" + address + "].");
				}
			} // end for

		}

		public void setCheckNow(boolean checkNow) {
			this.checkNow = checkNow;
		}
	}

	/**
	 * Signals the monitor to stop, then closes each client gracefully or at once as asked and
	 * empties the map; the balancer itself is not rebuilt.
	 */
	public synchronized boolean shutdown(boolean isGracefully) {

		if (moitor != null) {
			moitor.quit();
		}

		for (String key : connMap.keySet()) {
			if (isGracefully) {
				connMap.get(key).closeGracefully();
			} else {
				connMap.get(key).closeNow();
			}
		} // end for

		connMap.clear();
		log.info("All clients to gateway[" + serviceId + "] shutdown successfully.");
		return true;
	}
	
	public void setReadTimeout(int readTimeout) {
		this.readTimeout = readTimeout;
	}

	public void setMaxPendingNum(int maxPendingNum) {
		this.maxPendingNum = maxPendingNum;
	}

	public void setMoitorInterval(int moitorInterval) {
		this.moitorInterval = moitorInterval;
	}

	/**
	 * Both ends are inclusive: Math.random() * (end - start + 1) lies in [0, end - start + 1), so
	 * randInt(100, 500) yields 100 to 500 after truncation.
	 */
	public static int randInt(int start, int end) {
		return (int) (Math.random() * (end - start + 1) + start);
	}

}
