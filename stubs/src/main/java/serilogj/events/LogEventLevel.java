/*
 * Stand-in for serilogj's LogEventLevel (the serilogj library is not served by any package
 * registry), lowest first.
 */
package serilogj.events;

public enum LogEventLevel {
	Verbose, Debug, Information, Warning, Error, Fatal
}
