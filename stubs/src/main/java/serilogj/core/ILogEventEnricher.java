/*
 * Stand-in for serilogj's ILogEventEnricher (the serilogj library is not served by any package
 * registry): adds properties to an event before it reaches the sinks.
 */
package serilogj.core;

import serilogj.events.LogEvent;

public interface ILogEventEnricher {
	void enrich(LogEvent logEvent);
}
