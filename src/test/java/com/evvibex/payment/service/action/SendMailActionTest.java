/*
 * Starts a GreenMail SMTP server on a free loopback port for the whole class and drives
 * SendMailAction against it. The action reads its server and addresses from a JSON conf. A sent
 * event is checked in the received message, while bad conf and an unreachable server are checked
 * through the exceptions the action throws.
 */
package com.evvibex.payment.service.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.evvibex.payment.risk.RISK;
import com.evvibex.payment.risk.RiskEventInfo;
import com.evvibex.payment.service.ex.ConfigException;
import com.evvibex.payment.service.ex.ShouldRetryException;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.io.IOException;
import java.net.ServerSocket;

import javax.mail.internet.MimeMessage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * SendMailAction mails a risk event through ServerMailSender to an SMTP server (GreenMail here).
 */
public class SendMailActionTest {
	private static GreenMail smtp;
	private static int smtpPort;

	@BeforeClass
	public static void startSmtp() throws IOException {
		// The port is chosen before GreenMail starts, so conf can point at it.
		smtpPort = freePort();
		smtp = new GreenMail(new ServerSetup(smtpPort, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		smtp.start();
	}

	@AfterClass
	public static void stopSmtp() {
		smtp.stop();
	}

	/**
	 * Binds to port 0 to let the system pick a port, then closes the socket and returns that
	 * number for a server to use.
	 */
	private static int freePort() throws IOException {
		ServerSocket s = new ServerSocket(0);
		s.close();
		return s.getLocalPort();
	}

	/**
	 * Builds the JSON conf the action parses: the SMTP host and port, the sender and the
	 * recipient.
	 */
	private static String conf(int port) {
		return "{\"host\":\"127.0.0.1\",\"port\":" + port + ",\"from\":\"risk@pay.local\",\"to\":\"ops@pay.local\"}";
	}

	@Test
	public void eventIsMailedWithFirstLineAsSubject() throws Exception {
		SendMailAction action = new SendMailAction();
		action.config("mail", conf(smtpPort), "alert mail");
		RiskEventInfo event = new RiskEventInfo();
		event.source(RISK.Source.TXN_CONTROL).result(RISK.Result.Failed).message("limit hit for %s", "M3001");

		// The first line of the run parameters is expected as the subject.
		action.run("Risk alert\nmerchant over limit", event);

		MimeMessage[] mails = smtp.getReceivedMessages();
		assertEquals(1, mails.length);
		assertEquals("Risk alert", mails[0].getSubject());
		assertEquals("ops@pay.local", mails[0].getAllRecipients()[0].toString());
		// Line ends are normalized, since the received text uses CRLF.
		String body = ((String) mails[0].getContent()).replace("\r\n", "\n");
		// The body is the formatted event message, a blank line, ---, a blank line, then the full
		// run parameters.
		assertTrue(body, body.startsWith("limit hit for M3001\n\n---\n\nRisk alert\nmerchant over limit"));
	}

	@Test
	public void badConfIsRefusedAndSendFailureBecomesRetry() throws Exception {
		// An empty string and non-JSON text are both expected to fail in config.
		for (String bad : new String[] { "", "not json" }) {
			try {
				new SendMailAction().config("mail", bad, "alert mail");
				fail("accepted conf: " + bad);
			} catch (ConfigException | IOException e) {
				// refused
			}
		}

		SendMailAction action = new SendMailAction();
		// A fresh free port has no SMTP server behind it.
		action.config("mail", conf(freePort()), "alert mail");
		try {
			// A null event is accepted here; the failed send surfaces as ShouldRetryException.
			action.run("Risk alert", null);
			fail("no retry");
		} catch (ShouldRetryException e) {
			// nothing listens on the port
		}
	}
}
