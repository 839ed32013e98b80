/*
 * State of the push-to-talk platform stand-in (outside system, not served here): the PTT
 * subscriptions, MSISDN -> phone (equipment) id. Answers start with a code: e0000 success, e0001
 * bad MSISDN, e0101 already subscribed, e0102 not subscribed. The platform opens (a) and closes (d) the
 * line's PTT service 1270 on its billing contract in the shared subscriber store.
 */
package standin.services;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import standin.SubscriberStore;

public final class Ptt {

	/** the PTT service's code in billing */
	private static final String BILLING_SERVICE = "1270";
	private static final Map<String, String> SUBSCRIPTIONS = new ConcurrentHashMap<String, String>();

	private Ptt() {
	}

	public static synchronized String add(String msisdn, String phone) {
		if (msisdn == null || !msisdn.matches("\\d{10,12}")) return "e0001 Invalid MSISDN";
		if (SUBSCRIPTIONS.containsKey(msisdn)) return "e0101 Already subscribed";
		SUBSCRIPTIONS.put(msisdn, phone == null ? "" : phone);
		billing(msisdn, "a");
		return "e0000 Subscription added";
	}

	public static synchronized String remove(String msisdn) {
		if (msisdn == null || !msisdn.matches("\\d{10,12}")) return "e0001 Invalid MSISDN";
		if (SUBSCRIPTIONS.remove(msisdn) == null) return "e0102 Not subscribed";
		billing(msisdn, "d");
		return "e0000 Subscription removed";
	}

	private static void billing(String msisdn, String status) {
		SubscriberStore.Contract co = SubscriberStore.contractByMsisdn(msisdn);
		if (co != null) {
			co.services.put(BILLING_SERVICE, status);
			co.history.add("PTT platform: service " + BILLING_SERVICE + " " + status);
		}
	}

	public static boolean isSubscribed(String msisdn) {
		return SUBSCRIPTIONS.containsKey(msisdn);
	}
}
