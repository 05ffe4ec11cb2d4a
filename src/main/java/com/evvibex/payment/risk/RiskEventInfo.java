/*
 * Concrete event whose copy constructor takes every field from any IRiskEventInfo and whose submit
 * returns itself without publishing, so copies act as inert snapshots.
 */
package com.evvibex.payment.risk;

/**
 * 风险事件
 */
public class RiskEventInfo extends RiskEventBase
{
	public RiskEventInfo() {
		super();
	}
	
	public RiskEventInfo(IRiskEventInfo src) {
		this();
		this.source(src.getSource())
		.time(src.getTimeStamp())
		.event(src.getEvent())
		.target(src.getTarget())
		.result(src.getEventResult())
		.reason(src.getReason())
		.message(src.getMessageFormat(), src.getMessageArgs())
		.error(src.getError())
		.params(src.getParams())
		.who(src.getUser())
		.eventIp(src.getEventIp());
	}

	@Override
	public IRiskEventInfo submit() {
		return this;
	}
}
