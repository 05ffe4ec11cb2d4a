/*
 * Stand-in for serilogj's SilentLogger (the serilogj library is not served by any package
 * registry): a logger that drops every event.
 */
package serilogj.core.pipeline;

import java.util.Date;

import serilogj.ILogger;
import serilogj.core.ILogEventEnricher;
import serilogj.events.LogEventLevel;

public class SilentLogger implements ILogger {
	@Override
	public ILogger forContext(ILogEventEnricher[] enrichers) {
		return this;
	}

	@Override
	public void write(LogEventLevel level, Date timestamp, Throwable exception, String messageTemplate, Object... values) {
	}
}
