/*
 * Holds one transition: from a state, on an event, to a next state, with an array of actions.
 * toString prints each part's own string form, while toSimpleString prints their codes. equals and
 * hashCode compare toSimpleString, so two entries are equal when all their codes and action codes
 * match.
 */
package com.evvibex.payment.service.api;

import com.evvibex.payment.common.constants.EnumBase;

import java.io.Serializable;

/**
 * 事务状态转换表.
 * @param <S> 状态
 * @param <E> 事件
 * @param <A> 相应动作
 */
public class StateTableEntry<S extends EnumBase, E extends EnumBase, A extends EnumBase> implements Serializable {
	@Override
	public String toString() {
		return String.format("(%s)-[%s]->(%s) / %s", state, event, nextState, arrayToStr(actions));
	}
	
	@Override
	public boolean equals(Object obj) {
		// Compares the code-based form of both entries.
		if (this == obj) return true;
		if (!(obj instanceof StateTableEntry)) return false;
		// The raw-type cast means entries with different type parameters but the same codes also
		// compare equal.
		return toSimpleString().equals(((StateTableEntry<?, ?, ?>) obj).toSimpleString());
	}
	
	@Override
	public int hashCode() {
		// Hash uses the code form, as equals does.
		return toSimpleString().hashCode();
	}
	
	public String toSimpleString() {
		// Null parts print as empty text. Example: codes "01", "E1", "02" and actions with codes
		// "A1" and "A2" give "(01)-[E1]->(02) / A1,A2".
		return String.format("(%s)-[%s]->(%s) / %s", 
				state==null?"":state.getCode(),
						event==null?"":event.getCode(),
								nextState==null?"":nextState.getCode(),
										actionCodesToStr(actions));
	}
	
	protected String actionCodesToStr(A[] array) {
		if (array == null) return "";
		StringBuffer buf = new StringBuffer();
		for (A a: array) {
			// Each code is followed by a comma and the last comma is removed afterwards; a null
			// action adds an empty code, and an empty array gives "".
			buf.append(a==null?"":a.getCode()).append(",");
		}
		if (buf.length() > 0) {
			buf.delete(buf.length() - 1, buf.length());
		}
		return buf.toString();
	}
	
	protected String arrayToStr(Object[] array) {
		if (array == null) return "";
		StringBuffer buf = new StringBuffer();
		for (Object o: array) {
			// Joins the same way as actionCodesToStr but with each element's string form, so null
			// elements print as "null".
			buf.append(o).append(",");
		}
		if (buf.length() > 0) {
			buf.delete(buf.length() - 1, buf.length());
		}
		return buf.toString();
	}
	private static final long serialVersionUID = 1L;
	
	private S state;
	private E event;
	private S nextState;
	private A[] actions;
	
	public StateTableEntry() {
	}
	
	public StateTableEntry(S state, E event, S nextState, A[] actions) {
		this();
		this.state = state;
		this.event = event;
		this.nextState = nextState;
		this.actions = actions;
	}
	
	public S getState() {
		return state;
	}
	public void setState(S state) {
		this.state = state;
	}
	public E getEvent() {
		return event;
	}
	public void setEvent(E event) {
		this.event = event;
	}
	public S getNextState() {
		return nextState;
	}
	public void setNextState(S nextState) {
		this.nextState = nextState;
	}
	public A[] getActions() {
		return actions;
	}
	public void setActions(A[] actions) {
		this.actions = actions;
	}
	
}
