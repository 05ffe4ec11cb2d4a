/*
 * Stand-in for serilogj's colored console sink (the serilogj library is not served by any package
 * registry): writes each event to stdout through the output template, colored by level.
 */
package serilogj.sinks.coloredconsole;

import java.io.PrintStream;

import serilogj.core.ILogEventSink;
import serilogj.events.LogEvent;
import serilogj.formatting.OutputTemplate;

public class ColoredConsoleSinkConfigurator {
	private static final String[] COLORS = { "\u001b[90m", "\u001b[90m", "", "\u001b[33m", "\u001b[31m", "\u001b[1;31m" };

	public static ILogEventSink coloredConsole() {
		return coloredConsole(OutputTemplate.DEFAULT);
	}

	public static ILogEventSink coloredConsole(String outputTemplate) {
		final OutputTemplate template = new OutputTemplate(outputTemplate);
		return new ILogEventSink() {
			@Override
			public void emit(LogEvent event) {
				String color = COLORS[event.getLevel().ordinal()];
				PrintStream out = System.out;
				out.print(color.isEmpty() ? template.format(event) : color + template.format(event) + "\u001b[0m");
				out.flush();
			}
		};
	}
}
