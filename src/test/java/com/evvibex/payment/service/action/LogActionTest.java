/*
 * Runs LogAction on risk events and checks the single log4j record it emits. The run helper
 * attaches a capturing appender to the logger of the Log class for that one call, so the record's
 * level, rendered text, time stamp and MDC values can be asserted.
 */
package com.evvibex.payment.service.action;

import static org.junit.Assert.assertEquals;

import com.evvibex.payment.common.utils.logger.Log;
import com.evvibex.payment.risk.RISK;
import com.evvibex.payment.risk.RiskEventInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.Test;

/**
 * LogAction writes the risk event through the Log facade; the record is caught at the facade's
 * log4j logger.
 */
public class LogActionTest {

	/**
	 * Returns the one record logged during action.run; any other count fails the test.
	 */
	private static LoggingEvent run(LogAction action, String params, RiskEventInfo event) throws Exception {
		final List<LoggingEvent> got = new ArrayList<LoggingEvent>();
		AppenderSkeleton capture = new AppenderSkeleton() {
			protected void append(LoggingEvent e) {
				// The MDC is bound to the thread and may be cleared once logging returns, so
				// copying it into the event now keeps its values readable afterwards.
				e.getMDCCopy();
				got.add(e);
			}
			public void close() {
			}
			public boolean requiresLayout() {
				return false;
			}
		};
		Logger.getLogger(Log.class).addAppender(capture);
		try {
			action.run(params, event);
		} finally {
			// Removed in finally, so later tests do not keep collecting records.
			Logger.getLogger(Log.class).removeAppender(capture);
		}
		assertEquals(1, got.size());
		return got.get(0);
	}

	@Test
	public void failedEventIsLoggedAsErrorWithConfPrefixAndFields() throws Exception {
		LogAction action = new LogAction();
		// The second argument is the prefix put before each message.
		action.config("log", "[RiskLog] ", "log action");
		RiskEventInfo event = new RiskEventInfo();
		event.source(RISK.Source.TXN_CONTROL).event(RISK.Event.TxnReq_Risk_Check).result(RISK.Result.Failed)
				.message("limit hit for %s", "M2001").params("mchntCd", "M2001").time(1700000000000L);

		LoggingEvent e = run(action, "act-1", event);
		assertEquals(Level.ERROR, e.getLevel());
		// The text is the prefix, the formatted event message, a newline, and ActParams: with the
		// run parameters.
		assertEquals("[RiskLog] limit hit for M2001\nActParams: act-1", e.getRenderedMessage());
		// The record keeps the event's own time, not the time it was logged.
		assertEquals(1700000000000L, e.getTimeStamp());
		assertEquals("M2001", e.getMDC("mchntCd"));
		assertEquals("act-1", e.getMDC("_ActParams"));
		// Event parameters go into the MDC under their own names, and the action adds _ActParams
		// and _Event.
		assertEquals(RISK.Event.TxnReq_Risk_Check, e.getMDC("_Event"));
	}

	@Test
	public void eventWithoutParamsIsLoggedToo() throws Exception {
		LogAction action = new LogAction();
		action.config("log", "[RiskLog] ", "log action");
		RiskEventInfo event = new RiskEventInfo();
		// No source, event or params are set here.
		event.result(RISK.Result.Ok).message("login ok").time(1700000000000L);

		LoggingEvent e = run(action, "act-2", event);
		// An Ok result is logged at INFO, where Failed gave ERROR.
		assertEquals(Level.INFO, e.getLevel());
		assertEquals("[RiskLog] login ok\nActParams: act-2", e.getRenderedMessage());
	}
}
