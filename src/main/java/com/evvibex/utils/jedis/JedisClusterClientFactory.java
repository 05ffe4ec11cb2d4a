package com.evvibex.utils.jedis;

import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.pool2.impl.GenericObjectPoolConfig;

import redis.clients.jedis.HostAndPort;
import redis.clients.jedis.JedisCluster;
import redis.clients.jedis.JedisCommands;

/**
 * Builds cluster clients from "host:port,host:port" nodes. With keepInstance one client is built
 * on first use and shared; otherwise every call builds a new one.
 */
public class JedisClusterClientFactory implements JedisClientFactory {

	private Set<HostAndPort> nodes = new HashSet<HostAndPort>();
	private String password;
	private int connectionTimeout;
	private int soTimeout;
	private int maxAttempts;
	private GenericObjectPoolConfig poolConfig;
	private boolean keepInstance;

	private JedisCluster instance = null;

	public JedisClusterClientFactory(String nodes, String password, int connectionTimeout,
			int soTimeout, int maxAttempts, GenericObjectPoolConfig poolConfig, boolean keepInstance) {
		// StringUtils.split skips empty entries, so "h1:7000,,h2:7000" gives two nodes. Each node
		// must be in host:port form.
		for (String node : StringUtils.split(nodes, ",")) {
			// Repeated nodes collapse into one entry of the set.
			this.nodes.add(HostAndPort.parseString(node.trim()));
		}
		// An empty password means none: the client sends AUTH for any non-null password.
		this.password = StringUtils.isEmpty(password) ? null : password;
		this.connectionTimeout = connectionTimeout;
		this.soTimeout = soTimeout;
		this.maxAttempts = maxAttempts;
		this.poolConfig = (poolConfig == null ? new GenericObjectPoolConfig() : poolConfig);
		this.keepInstance = keepInstance;
	}

	@Override
	public synchronized JedisCommands getJedisClient() {
		if (!keepInstance)
			return newCluster();
		if (instance == null)
			instance = newCluster();
		return instance;
	}

	private JedisCluster newCluster() {
		return new JedisCluster(nodes, connectionTimeout, soTimeout, maxAttempts, password,
				poolConfig);
	}
}
