/*
 * Stand-in for serilogj's text output template formatter (the serilogj library is not served by
 * any package registry). Tokens: {Timestamp} or {Timestamp:java date pattern}, {Level},
 * {Message}, {NewLine}, {Exception}, {Properties}, and any event property by name.
 */
package serilogj.formatting;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import serilogj.events.LogEvent;

/**
 * Fills each {Name} or {Name:format} token of the template from one event; only Timestamp uses the
 * format part, and a name that is neither a token nor a property gives empty text.
 */
public class OutputTemplate {
	public static final String DEFAULT = "{Timestamp:yyyy-MM-dd HH:mm:ss.SSS} [{Level}] {Message}{NewLine}{Exception}";
	private static final Pattern TOKEN = Pattern.compile("\\{(\\w+)(?::([^}]*))?\\}");

	private final String template;

	public OutputTemplate(String template) {
		this.template = template;
	}

	public String format(LogEvent event) {
		Matcher m = TOKEN.matcher(template);
		StringBuffer buf = new StringBuffer();
		while (m.find()) {
			m.appendReplacement(buf, Matcher.quoteReplacement(token(event, m.group(1), m.group(2))));
		}
		m.appendTail(buf);
		return buf.toString();
	}

	private String token(LogEvent event, String name, String format) {
		if ("Timestamp".equals(name)) {
			return new SimpleDateFormat(format == null ? "yyyy-MM-dd HH:mm:ss.SSS" : format).format(event.getTimestamp());
		} else if ("Level".equals(name)) {
			return event.getLevel().name();
		} else if ("Message".equals(name)) {
			return event.renderMessage();
		} else if ("NewLine".equals(name)) {
			return System.lineSeparator();
		} else if ("Exception".equals(name)) {
			if (event.getException() == null) {
				return "";
			}
			StringWriter out = new StringWriter();
			event.getException().printStackTrace(new PrintWriter(out));
			return out.toString();
		} else if ("Properties".equals(name)) {
			return String.valueOf(event.getProperties());
		}
		Object value = event.getProperties().get(name);
		return value == null ? "" : value.toString();
	}
}
