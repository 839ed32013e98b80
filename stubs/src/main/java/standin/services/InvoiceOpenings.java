/*
 * State of the Trace service stand-in (outside system, not served here): the invoices opened by
 * hand (debt opening after a payment), order id + instance -> request. Answers begin with the
 * code: "0" opened (or already open), "10" a required value missing.
 */
package standin.services;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class InvoiceOpenings {

	private static final Map<String, String> OPENED = new ConcurrentHashMap<String, String>();

	private InvoiceOpenings() {
	}

	public static String open(String orderId, String module, String user, String action, String date, String instance) {
		if (empty(orderId) || empty(user) || empty(action)) {
			return "10 Missing order id, user or action";
		}
		String key = orderId + "/" + instance;
		if (OPENED.containsKey(key)) {
			return "0 Already open";
		}
		OPENED.put(key, module + " " + action + " " + user + " " + date);
		return "0 Invoice opened";
	}

	/** What was opened for the order and instance; null when nothing. */
	public static String opened(String orderId, String instance) {
		return OPENED.get(orderId + "/" + instance);
	}

	private static boolean empty(String s) {
		return s == null || s.trim().length() == 0;
	}
}
