/*
 * Stand-in for serilogj's rolling file sink (the serilogj library is not served by any package
 * registry): appends each event, through the default output template, to the file named by the
 * path format with {Date} as yyyyMMdd of the event's day (before the extension when the format has
 * no {Date}), so a new file starts each day.
 */
package serilogj.sinks.rollingfile;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;

import serilogj.core.ILogEventSink;
import serilogj.debugging.SelfLog;
import serilogj.events.LogEvent;
import serilogj.formatting.OutputTemplate;

public class RollingFileSinkConfigurator {

	public static ILogEventSink rollingFile(String pathFormat) {
		if (!pathFormat.contains("{Date}")) {
			int dot = pathFormat.lastIndexOf('.');
			pathFormat = dot > pathFormat.lastIndexOf(File.separatorChar)
					? pathFormat.substring(0, dot) + "-{Date}" + pathFormat.substring(dot) : pathFormat + "-{Date}";
		}
		return new RollingFileSink(pathFormat);
	}

	private static class RollingFileSink implements ILogEventSink, Closeable {
		private final String pathFormat;
		private final OutputTemplate template = new OutputTemplate(OutputTemplate.DEFAULT);
		private String path;
		private Writer out;

		RollingFileSink(String pathFormat) {
			this.pathFormat = pathFormat;
		}

		@Override
		public synchronized void emit(LogEvent event) {
			String p = pathFormat.replace("{Date}", new SimpleDateFormat("yyyyMMdd").format(event.getTimestamp()));
			try {
				if (!p.equals(path)) {
					close();
					File file = new File(p);
					if (file.getParentFile() != null) {
						file.getParentFile().mkdirs();
					}
					out = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8);
					path = p;
				}
				out.write(template.format(event));
				out.flush();
			} catch (IOException e) {
				SelfLog.writeLine("Rolling file %s failed: %s", p, e);
			}
		}

		@Override
		public synchronized void close() throws IOException {
			if (out != null) {
				out.close();
				out = null;
				path = null;
			}
		}
	}
}
