/*
 * Stand-in for serilogj's PropertyEnricher (the serilogj library is not served by any package
 * registry): adds one property unless the event has it already. Without destructuring, a value
 * other than a string, number or boolean is kept as its text.
 */
package serilogj.core.enrichers;

import serilogj.core.ILogEventEnricher;
import serilogj.events.LogEvent;

public class PropertyEnricher implements ILogEventEnricher {
	private final String name;
	private final Object value;

	public PropertyEnricher(String name, Object value, boolean destructureObjects) {
		this.name = name;
		this.value = destructureObjects || value == null || value instanceof Number || value instanceof Boolean
				? value : value.toString();
	}

	@Override
	public void enrich(LogEvent logEvent) {
		logEvent.addPropertyIfAbsent(name, value);
	}
}
