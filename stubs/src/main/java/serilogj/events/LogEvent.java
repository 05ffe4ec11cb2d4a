/*
 * Stand-in for serilogj's LogEvent (the serilogj library is not served by any package registry):
 * one event with its message template and properties. The template's {holes} take the written
 * values in order, as properties of the same names.
 */
package serilogj.events;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LogEvent {
	private static final Pattern HOLE = Pattern.compile("\\{@?(\\w+)(?::[^}]*)?\\}");

	private final Date timestamp;
	private final LogEventLevel level;
	private final Throwable exception;
	private final String messageTemplate;
	private final Map<String, Object> properties = new LinkedHashMap<String, Object>();

	public LogEvent(Date timestamp, LogEventLevel level, Throwable exception, String messageTemplate, Object... values) {
		this.timestamp = timestamp;
		this.level = level;
		this.exception = exception;
		this.messageTemplate = messageTemplate;
		Matcher m = HOLE.matcher(messageTemplate);
		for (int i = 0; values != null && i < values.length && m.find(); i++) {
			properties.put(m.group(1), values[i]);
		}
	}

	public void addPropertyIfAbsent(String name, Object value) {
		if (!properties.containsKey(name)) {
			properties.put(name, value);
		}
	}

	/** The template with each hole replaced by its property's text. */
	public String renderMessage() {
		Matcher m = HOLE.matcher(messageTemplate);
		StringBuffer buf = new StringBuffer();
		while (m.find()) {
			String name = m.group(1);
			// Formats after a colon are ignored and strings print unquoted, while Serilog applies
			// formats and quotes strings.
			String text = properties.containsKey(name) ? String.valueOf(properties.get(name)) : m.group();
			m.appendReplacement(buf, Matcher.quoteReplacement(text));
		}
		m.appendTail(buf);
		return buf.toString();
	}

	public Date getTimestamp() {
		return timestamp;
	}

	public LogEventLevel getLevel() {
		return level;
	}

	public Throwable getException() {
		return exception;
	}

	public String getMessageTemplate() {
		return messageTemplate;
	}

	public Map<String, Object> getProperties() {
		return properties;
	}
}
