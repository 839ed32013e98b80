/*
 * State of the BenAradimCell ("call me") service stand-in (outside system, not served here): the
 * service codes each MSISDN is subscribed to and its call-me permissions. Codes: e0000 success,
 * e0001 bad MSISDN, e0002 unknown action, e0003 no service code, e0004 a permission flag other
 * than "0"/"1".
 */
package standin.services;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class BenAradim {

	public static final String OK = "e0000";

	/** Call-me permissions of one MSISDN. */
	public static final class Permissions {
		public final String callingSms;
		public final String voiceMessage;
		public final String callMePerm;

		Permissions(String callingSms, String voiceMessage, String callMePerm) {
			this.callingSms = callingSms;
			this.voiceMessage = voiceMessage;
			this.callMePerm = callMePerm;
		}
	}

	private static final Map<String, Set<String>> SUBSCRIPTIONS = new ConcurrentHashMap<String, Set<String>>();
	private static final Map<String, Permissions> PERMISSIONS = new ConcurrentHashMap<String, Permissions>();

	private BenAradim() {
	}

	public static String notifySubscription(String transactionId, String msisdn, String serviceCode, String action) {
		if (!validMsisdn(msisdn)) return "e0001";
		if (serviceCode == null || serviceCode.trim().length() == 0) return "e0003";
		Set<String> codes = SUBSCRIPTIONS.get(msisdn);
		if (codes == null) {
			codes = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
			SUBSCRIPTIONS.put(msisdn, codes);
		}
		if ("ACTIVATE".equalsIgnoreCase(action)) {
			codes.add(serviceCode);
		} else if ("DEACTIVATE".equalsIgnoreCase(action)) {
			codes.remove(serviceCode);
		} else {
			return "e0002";
		}
		return OK;
	}

	public static String writeTransaction(String transactionId, String msisdn, String callingSms, String voiceMessage, String callMePerm) {
		if (!validMsisdn(msisdn)) return "e0001";
		if (!flag(callingSms) || !flag(voiceMessage) || !flag(callMePerm)) return "e0004";
		PERMISSIONS.put(msisdn, new Permissions(callingSms, voiceMessage, callMePerm));
		return OK;
	}

	public static String describe(String code) {
		if (OK.equals(code)) return "Success";
		if ("e0001".equals(code)) return "Invalid MSISDN";
		if ("e0002".equals(code)) return "Unknown action";
		if ("e0003".equals(code)) return "Missing service code";
		return "Invalid permission flag";
	}

	private static boolean validMsisdn(String msisdn) {
		return msisdn != null && msisdn.matches("\\d{10,12}");
	}

	private static boolean flag(String f) {
		return "0".equals(f) || "1".equals(f);
	}
}
