/*
 * Stand-in for serilogj's pipeline logger (the serilogj library is not served by any package
 * registry): filters by level, binds the template values, applies the enrichers and hands the
 * event to each sink; close() closes the sinks.
 */
package serilogj.core;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import serilogj.ILogger;
import serilogj.debugging.SelfLog;
import serilogj.events.LogEvent;
import serilogj.events.LogEventLevel;

public class Logger implements ILogger, Closeable {
	private final LogEventLevel minimumLevel;
	private final List<ILogEventSink> sinks;
	private final List<LogEventLevel> sinkLevels;
	private final List<ILogEventEnricher> enrichers;

	public Logger(LogEventLevel minimumLevel, List<ILogEventSink> sinks, List<LogEventLevel> sinkLevels) {
		this(minimumLevel, sinks, sinkLevels, new ArrayList<ILogEventEnricher>());
	}

	private Logger(LogEventLevel minimumLevel, List<ILogEventSink> sinks, List<LogEventLevel> sinkLevels,
			List<ILogEventEnricher> enrichers) {
		this.minimumLevel = minimumLevel;
		this.sinks = sinks;
		this.sinkLevels = sinkLevels;
		this.enrichers = enrichers;
	}

	@Override
	public ILogger forContext(ILogEventEnricher[] more) {
		List<ILogEventEnricher> all = new ArrayList<ILogEventEnricher>(enrichers);
		all.addAll(Arrays.asList(more));
		return new Logger(minimumLevel, sinks, sinkLevels, all);
	}

	@Override
	public void write(LogEventLevel level, Date timestamp, Throwable exception, String messageTemplate, Object... values) {
		if (level.ordinal() < minimumLevel.ordinal()) {
			return;
		}
		LogEvent event = new LogEvent(timestamp, level, exception, messageTemplate, values);
		for (ILogEventEnricher enricher : enrichers) {
			enricher.enrich(event);
		}
		for (int i = 0; i < sinks.size(); i++) {
			if (level.ordinal() < sinkLevels.get(i).ordinal()) {
				continue;
			}
			try {
				sinks.get(i).emit(event);
			} catch (RuntimeException e) {
				SelfLog.writeLine("Sink %s failed: %s", sinks.get(i), e);
			}
		}
	}

	@Override
	public void close() throws IOException {
		for (ILogEventSink sink : sinks) {
			if (sink instanceof Closeable) {
				((Closeable) sink).close();
			}
		}
	}
}
