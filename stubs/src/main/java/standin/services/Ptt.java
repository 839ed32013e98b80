/*
 * State of the push-to-talk platform stand-in (outside system, not served here): the PTT
 * subscriptions, MSISDN -> phone (equipment) id. Answers start with a code: e0000 success, e0001
 * bad MSISDN, e0101 already subscribed, e0102 not subscribed.
 */
package standin.services;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Ptt {

	private static final Map<String, String> SUBSCRIPTIONS = new ConcurrentHashMap<String, String>();

	private Ptt() {
	}

	public static synchronized String add(String msisdn, String phone) {
		if (msisdn == null || !msisdn.matches("\\d{10,12}")) return "e0001 Invalid MSISDN";
		if (SUBSCRIPTIONS.containsKey(msisdn)) return "e0101 Already subscribed";
		SUBSCRIPTIONS.put(msisdn, phone == null ? "" : phone);
		return "e0000 Subscription added";
	}

	public static synchronized String remove(String msisdn) {
		if (msisdn == null || !msisdn.matches("\\d{10,12}")) return "e0001 Invalid MSISDN";
		if (SUBSCRIPTIONS.remove(msisdn) == null) return "e0102 Not subscribed";
		return "e0000 Subscription removed";
	}

	public static boolean isSubscribed(String msisdn) {
		return SUBSCRIPTIONS.containsKey(msisdn);
	}
}
