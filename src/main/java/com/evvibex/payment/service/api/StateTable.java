/*
 * Stores state-machine transitions keyed by the text of a current state and an event. get and
 * canTransit use this key to find which entry, if any, applies to a state and event pair.
 */
package com.evvibex.payment.service.api;

import com.evvibex.payment.common.constants.EnumBase;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 状态转换表操作.
 * @param <S> 状态
 * @param <E> 事件
 * @param <A> 相应动作
 */
public class StateTable<S extends EnumBase, E extends EnumBase, A extends EnumBase> implements Serializable {
	/**
	 * Transient and rebuilt lazily by getLogger, so a deserialized table still gets a logger.
	 */
	private transient Logger logger = null;
	
	protected Logger getLogger() {
		if (logger == null) {
			logger = Logger.getLogger(getClass());
		}
		return logger;
	}
	private static final long serialVersionUID = 1L;
	private Map<String, StateTableEntry<S, E, A>> table = new HashMap<String, StateTableEntry<S, E, A>>();
	
	public StateTable() {
	}
	
	public StateTable(List<? extends StateTableEntry<S, E, A>> list) {
		this();
		for (StateTableEntry<S, E, A> item: list) {
			this.add(item);
		}
	}
	
	public void add(StateTableEntry<S, E, A> entry) {
		getLogger().debug(String.format("[StateTable] entry added: %s", entry));
		// An entry with the same state and event replaces the earlier one.
		table.put(getKey(entry), entry);
	}
	
	public StateTableEntry<S, E, A> get(S curState, E event) {
		return table.get(getKey(curState, event));
	}
	
	public boolean canTransit(S curState, E event) {
		StateTableEntry<S, E, A> ent = get(curState, event);
		return ent != null;
	}
	
	protected String getKey(S state, E event) {
		// Built from toString of each part; for state text S1 and event text E1 the key is
		// "S1-E1", and a null part becomes "null".
		return ""+state+"-"+event;
	}
	
	protected String getKey(StateTableEntry<S, E, A> entry) {
		return getKey(entry.getState(), entry.getEvent());
	}
}
