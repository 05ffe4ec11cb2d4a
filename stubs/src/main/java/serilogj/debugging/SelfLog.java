/*
 * Stand-in for serilogj's SelfLog (the serilogj library is not served by any package registry):
 * where the logging pipeline reports its own failures; nothing is written while no output is set.
 */
package serilogj.debugging;

import java.io.PrintStream;

public class SelfLog {
	private static volatile PrintStream out;

	public static PrintStream getOut() {
		return out;
	}

	public static void setOut(PrintStream output) {
		out = output;
	}

	public static void writeLine(String format, Object... args) {
		PrintStream o = out;
		if (o != null) {
			o.println("[serilogj] " + String.format(format, args));
		}
	}
}
