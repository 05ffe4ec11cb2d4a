/*
 * Holds its own copy of server addresses, in the order of the array given, and returns them in
 * turn through a Strategy.
 */
package com.evvibex.payment.proxy.channel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class LoadBalanceStrategy {
	private static Logger log = Logger.getLogger(LoadBalanceStrategy.class);
	private List<String> addressList = new ArrayList<String>();
	private Strategy strategy;

	public LoadBalanceStrategy(String gatewayId, String[] addressList) {
		for (String address : addressList) {
			this.addressList.add(address);
		}

		strategy = new Strategy0();
		log.info("Gateway[" + gatewayId + "] load balance strategy is " + strategy.getClass().getSimpleName()
				+ ", addressList is" + Arrays.toString(addressList));
	}

	public String next() {
		return strategy.next();
	}

	/**
	 * Skips element 0, splits each later entry on '|' and requires its first field to be an
	 * integer from 0 to 99, else IllegalArgumentException; every listed address must then appear
	 * as a key.
	 */
	Map<String, Integer> parseStrategy1(String[] strategyArray) {
		Map<String, Integer> strategyMap = new HashMap<String, Integer>();
		for (int i = 1; i < strategyArray.length; i++) {
			String[] tmpArray = strategyArray[i].split("\\|");
			int num = Integer.parseInt(tmpArray[0]);
			if (num < 0 || num > 99) {
				throw new IllegalArgumentException("Invalid strategy entry[" + strategyArray[i] + "]");
			} // end if
			strategyMap.put(tmpArray[0], num);
		} // end for

		// check the validation
		for (String address : addressList) {
			if (!strategyMap.containsKey(address)) {
				throw new IllegalArgumentException("Invalid strategy, server[" + address + "] missed.");
			}
		} // end for

		return strategyMap;
	}

	class Strategy0 implements Strategy {
		private int index = 0;

		/**
		 * index is incremented before use, so with three addresses the calls return elements 1, 2,
		 * 0, 1 and so on; on an empty list the modulo throws ArithmeticException.
		 */
		public synchronized String next() {
			index = ++index % addressList.size();
			return addressList.get(index);
		}
	}
}
