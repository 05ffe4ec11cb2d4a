/*
 * Stand-in for serilogj's ILogEventSink (the serilogj library is not served by any package
 * registry): a destination for events.
 */
package serilogj.core;

import serilogj.events.LogEvent;

public interface ILogEventSink {
	void emit(LogEvent logEvent);
}
