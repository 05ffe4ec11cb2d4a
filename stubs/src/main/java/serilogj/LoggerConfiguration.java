/*
 * Stand-in for serilogj's LoggerConfiguration (the serilogj library is not served by any package
 * registry): minimum level, sinks with their own minimum level, and createLogger().
 */
package serilogj;

import java.util.ArrayList;
import java.util.List;

import serilogj.core.ILogEventSink;
import serilogj.core.Logger;
import serilogj.events.LogEventLevel;

public class LoggerConfiguration {
	private LogEventLevel minimumLevel = LogEventLevel.Information;
	private final List<ILogEventSink> sinks = new ArrayList<ILogEventSink>();
	private final List<LogEventLevel> sinkLevels = new ArrayList<LogEventLevel>();

	public LoggerConfiguration setMinimumLevel(LogEventLevel level) {
		minimumLevel = level;
		return this;
	}

	public LoggerConfiguration writeTo(ILogEventSink sink) {
		return writeTo(sink, LogEventLevel.Verbose);
	}

	public LoggerConfiguration writeTo(ILogEventSink sink, LogEventLevel restrictedToMinimumLevel) {
		sinks.add(sink);
		sinkLevels.add(restrictedToMinimumLevel);
		return this;
	}

	public Logger createLogger() {
		return new Logger(minimumLevel, sinks, sinkLevels);
	}
}
