package com.evvibex.payment.service.mq;

import com.evvibex.payment.risk.RISK;
import com.evvibex.payment.risk.RiskEvent;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Run by StartupWindowTest in a class loader of its own, so that the program's classes are loaded
 * (and count their startup windows) from now on.
 */
public class StartupWindowProbe {

	/** Returns the logPublisher lookup, then what went to stdout and to stderr meanwhile. */
	public static List<String> run(String id) throws Exception {
		PrintStream out = System.out;
		PrintStream err = System.err;
		ByteArrayOutputStream outCopy = new ByteArrayOutputStream();
		ByteArrayOutputStream errCopy = new ByteArrayOutputStream();
		// Autoflush makes each println reach the copy before it is read below.
		System.setOut(new PrintStream(outCopy, true));
		System.setErr(new PrintStream(errCopy, true));
		try {
			// Looked up first, while still inside the 45 s window after loading; the test expects
			// null.
			IProducer producer = OnsMqManager.getProducer("logPublisher");
			RiskEvent.mer().event(RISK.Event.Login).result(RISK.Result.Ok).params("loginId", "risk-" + id).submit();
			Logger.getLogger("StartupWindowProbe").info("log-" + id);
			// Only Strings cross back: the caller's loader shares java.* classes with this one,
			// but not the program's classes.
			return Arrays.asList(String.valueOf(producer), outCopy.toString(), errCopy.toString());
		} finally {
			// Restored in finally, so the caller's console returns even if the probe throws.
			System.setOut(out);
			System.setErr(err);
		}
	}
}
