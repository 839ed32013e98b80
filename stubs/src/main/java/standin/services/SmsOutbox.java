/*
 * State of the VAS-redirect SMS dispatch service stand-in (outside system, not served here): every
 * SMS taken from a PUSHSERVICE request, in order. The answer is "OK" when the SMS is queued,
 * "ERROR: ..." when the request is not well formed or lacks a source, destination or text, and
 * "DUPLICATE" for a message id already queued.
 */
package standin.services;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public final class SmsOutbox {

	/** One SMS queued. */
	public static final class Sms {
		public final String messageId;
		public final String serviceId;
		public final String source;
		public final String destination;
		public final String text;

		Sms(String messageId, String serviceId, String source, String destination, String text) {
			this.messageId = messageId;
			this.serviceId = serviceId;
			this.source = source;
			this.destination = destination;
			this.text = text;
		}
	}

	private static final List<Sms> OUTBOX = new CopyOnWriteArrayList<Sms>();

	private SmsOutbox() {
	}

	public static synchronized String dispatch(String pushServiceXml) {
		Document doc;
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setExpandEntityReferences(false);
			doc = f.newDocumentBuilder().parse(new InputSource(new StringReader(pushServiceXml)));
		} catch (Exception e) {
			return "ERROR: request is not well-formed XML";
		}
		String id = text(doc, "MSG_ID");
		String src = text(doc, "SRC_MSISDN");
		String dst = text(doc, "DST_MSISDN");
		String content = text(doc, "CONTENT");
		if (src == null || dst == null || content == null) {
			return "ERROR: source, destination and content are required";
		}
		for (Sms s : OUTBOX) {
			if (id != null && id.equals(s.messageId)) {
				return "DUPLICATE";
			}
		}
		OUTBOX.add(new Sms(id, text(doc, "CSPS_SERVICE_ID"), src, dst, content));
		return "OK";
	}

	private static String text(Document doc, String tag) {
		NodeList l = doc.getElementsByTagName(tag);
		if (l.getLength() == 0) {
			return null;
		}
		String t = l.item(0).getTextContent();
		return t == null || t.trim().length() == 0 ? null : t.trim();
	}

	/** The SMS sent so far, oldest first. */
	public static List<Sms> outbox() {
		return new ArrayList<Sms>(OUTBOX);
	}
}
