/*
 * State of the Biznet agreement platform stand-in (outside system, not served here): the agreement
 * activations sent to subscribers' phones, GSM number -> order id. A GSM number already holding an
 * activation answers STATUS_ALREADY_ACTIVE; a request without GSM number or identity number
 * answers STATUS_ERROR_SAVING.
 */
package standin.services;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Agreements {

	private static final Map<String, String> ACTIVATIONS = new ConcurrentHashMap<String, String>();

	private Agreements() {
	}

	public static synchronized String initActivation(String gsmNo, String tcId, String passportNo, String orderId) {
		if (empty(gsmNo) || (empty(tcId) && empty(passportNo))) {
			return "STATUS_ERROR_SAVING";
		}
		if (ACTIVATIONS.containsKey(gsmNo)) {
			return "STATUS_ALREADY_ACTIVE";
		}
		ACTIVATIONS.put(gsmNo, orderId);
		return "STATUS_OK";
	}

	private static boolean empty(String s) {
		return s == null || s.trim().length() == 0;
	}
}
