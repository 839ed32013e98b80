/*
 * Stand-in for the operator's mail relay (outside system, not served here): an in-process SMTP
 * server (GreenMail) that receives every mail the app and the mail stand-ins send, and keeps it
 * where a caller can read it. Bound by the host from standin/mail.properties, so it starts when the
 * host boots. Its address comes from smtp-server.properties; since the app's JavaMail sessions are
 * built on the JVM's system properties, the server publishes its port there as mail.smtp.port.
 */
package standin.mail;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import jakarta.mail.Address;
import jakarta.mail.MessagingException;
import jakarta.mail.internet.MimeMessage;

public class LocalSmtpServer {

	private static GreenMail server;
	private static String host;
	private static int port;

	/** Starts the server once per JVM (the host binds one instance). */
	public LocalSmtpServer() {
		start();
	}

	public static synchronized void start() {
		if (server != null) {
			return;
		}
		Properties settings = new Properties();
		InputStream in = LocalSmtpServer.class.getClassLoader().getResourceAsStream("smtp-server.properties");
		try {
			settings.load(in);
			in.close();
		} catch (IOException e) {
			throw new IllegalStateException("smtp-server.properties cannot be read", e);
		}
		host = settings.getProperty("smtp.host", "localhost").trim();
		port = Integer.parseInt(System.getProperty("mail.smtp.port", settings.getProperty("smtp.port", "0")).trim());
		if (port == 0) {
			port = freePort();
		}
		GreenMail mail = new GreenMail(new ServerSetup(port, host, ServerSetup.PROTOCOL_SMTP));
		mail.start();
		System.setProperty("mail.smtp.port", String.valueOf(port));
		server = mail;
	}

	/** A port no other process listens on, so that several JVMs of the app can run on one machine. */
	private static int freePort() {
		try {
			java.net.ServerSocket socket = new java.net.ServerSocket(0);
			int free = socket.getLocalPort();
			socket.close();
			return free;
		} catch (IOException e) {
			throw new IllegalStateException("no free port for the SMTP server", e);
		}
	}

	public static synchronized String host() {
		start();
		return host;
	}

	public static synchronized int port() {
		start();
		return port;
	}

	/** Every mail received so far, oldest first. */
	public static synchronized List<ReceivedMail> received() {
		start();
		List<ReceivedMail> result = new ArrayList<ReceivedMail>();
		for (MimeMessage m : server.getReceivedMessages()) {
			result.add(new ReceivedMail(m));
		}
		return result;
	}

	/** The mails received for one recipient address. */
	public static List<ReceivedMail> receivedFor(String address) {
		List<ReceivedMail> result = new ArrayList<ReceivedMail>();
		for (ReceivedMail m : received()) {
			if (m.recipients.contains(address)) {
				result.add(m);
			}
		}
		return result;
	}

	/** One received mail, read out of the server's store. */
	public static final class ReceivedMail {
		public final String from;
		public final List<String> recipients = new ArrayList<String>();
		public final String subject;
		public final String body;

		ReceivedMail(MimeMessage m) {
			try {
				Address[] f = m.getFrom();
				from = f == null || f.length == 0 ? null : f[0].toString();
				Address[] to = m.getAllRecipients();
				if (to != null) {
					for (Address a : to) {
						recipients.add(a instanceof jakarta.mail.internet.InternetAddress
								? ((jakarta.mail.internet.InternetAddress) a).getAddress() : a.toString());
					}
				}
				subject = m.getSubject();
				body = com.icegreen.greenmail.util.GreenMailUtil.getBody(m);
			} catch (MessagingException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
