/*
 * Stand-in for serilogj's ILogger (the serilogj library is not served by any package registry):
 * only the members SeriLogCommiter uses.
 */
package serilogj;

import java.util.Date;

import serilogj.core.ILogEventEnricher;
import serilogj.events.LogEventLevel;

public interface ILogger {
	/** A logger that adds the enrichers' properties to every event it writes. */
	ILogger forContext(ILogEventEnricher[] enrichers);

	/** Writes one event; the values fill the template's {holes} in order. */
	void write(LogEventLevel level, Date timestamp, Throwable exception, String messageTemplate, Object... values);
}
