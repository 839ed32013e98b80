/*
 * State of the Euro.message e-mail service stand-in (outside system, not served here): login
 * tickets and the outbox of every e-mail asked for. Each accepted e-mail is also delivered as a
 * real mail to the in-process mail relay (standin.mail.LocalSmtpServer). Codes: "00" success,
 * "01" bad credentials, "02" unknown or closed ticket, "10" bad recipient, "99" delivery failure.
 */
package standin.services;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import standin.mail.LocalSmtpServer;

public final class EuroMessage {

	public static final String SENDER = "noreply@euromessage.localhost";

	/** One e-mail asked of the service. */
	public static final class Sent {
		public final String channel;
		public final String templateId;
		public final String recipient;
		public final Map<String, String> values;
		public final String code;
		public final String transactionId;

		Sent(String channel, String templateId, String recipient, Map<String, String> values, String code, String transactionId) {
			this.channel = channel;
			this.templateId = templateId;
			this.recipient = recipient;
			this.values = values;
			this.code = code;
			this.transactionId = transactionId;
		}
	}

	private static final Set<String> TICKETS = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
	private static final List<Sent> OUTBOX = new CopyOnWriteArrayList<Sent>();

	private EuroMessage() {
	}

	/** Returns a new ticket, or null when the credentials are empty. */
	public static String login(String user, String password) {
		if (user == null || user.trim().length() == 0 || password == null || password.length() == 0) {
			return null;
		}
		String ticket = UUID.randomUUID().toString();
		TICKETS.add(ticket);
		return ticket;
	}

	public static boolean logout(String ticket) {
		return ticket != null && TICKETS.remove(ticket);
	}

	public static boolean isOpen(String ticket) {
		return ticket != null && TICKETS.contains(ticket);
	}

	/** Records the e-mail and delivers it; returns the record (its code tells the outcome). */
	public static Sent send(String channel, String templateId, String recipient, Map<String, String> values) {
		String code;
		String trx = UUID.randomUUID().toString();
		if (recipient == null || recipient.indexOf('@') < 1 || recipient.indexOf('@') == recipient.length() - 1) {
			code = "10";
		} else {
			code = deliver(templateId, recipient, values) ? "00" : "99";
		}
		Sent s = new Sent(channel, templateId, recipient, Collections.unmodifiableMap(new LinkedHashMap<String, String>(values)), code, trx);
		OUTBOX.add(s);
		return s;
	}

	private static boolean deliver(String templateId, String recipient, Map<String, String> values) {
		try {
			Properties props = new Properties();
			props.put("mail.smtp.host", LocalSmtpServer.host());
			props.put("mail.smtp.port", String.valueOf(LocalSmtpServer.port()));
			Session session = Session.getInstance(props, null);
			MimeMessage m = new MimeMessage(session);
			m.setFrom(new InternetAddress(SENDER));
			m.setRecipient(Message.RecipientType.TO, new InternetAddress(recipient));
			m.setSubject("Template " + templateId, "UTF-8");
			StringBuilder body = new StringBuilder();
			for (Map.Entry<String, String> e : values.entrySet()) {
				body.append(e.getKey()).append('=').append(e.getValue()).append("\r\n");
			}
			m.setText(body.toString(), "UTF-8");
			Transport.send(m);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public static String describe(String code) {
		if ("00".equals(code)) return "OK";
		if ("01".equals(code)) return "Invalid user name or password";
		if ("02".equals(code)) return "Unknown or closed service ticket";
		if ("10".equals(code)) return "Invalid recipient address";
		return "Mail could not be delivered";
	}
}
