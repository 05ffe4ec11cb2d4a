/*
 * Picks one stored item with odds proportional to its weight, from two parallel lists that put
 * fills in step.
 */
package com.evvibex.payment.common.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 加权随机选择
 */
public class WeightRandom<T, W extends Number> {

	private static Random random = new Random();

	private List<T> items = new ArrayList<T>();
	private List<W> weights = new ArrayList<W>();

	public void put(T item, W weight) {
		items.add(item);
		weights.add(weight);
	}

	/**
	 * 按权重随机选出一项；权重为null或不大于0的项不参与，没有可选项时返回null
	 */
	public T random() {
		double total = 0;
		for (W w : weights) {
			if (w != null && w.doubleValue() > 0) {
				total += w.doubleValue();
			}
		}
		if (total <= 0) {
			return null;
		}
		// With weights 1 and 3 the total is 4; r = 2.5 drops to 1.5 after the first item and below
		// zero at the second, which is returned.
		double r = random.nextDouble() * total;
		T last = null;
		for (int i = 0; i < items.size(); i++) {
			W w = weights.get(i);
			if (w == null || w.doubleValue() <= 0) {
				continue;
			}
			last = items.get(i);
			r -= w.doubleValue();
			if (r < 0) {
				return last;
			}
		}
		return last;
	}

	public String toString() {
		return String.format("%s", items);
	}
}
