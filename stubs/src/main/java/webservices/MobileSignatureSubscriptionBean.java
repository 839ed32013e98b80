/*
 * Stand-in for the XBox mobile-signature subscription bean (outside code, served on the XBox server):
 * keeps each line's mobile-signature state in the shared subscriber store, as the contract attribute
 * XBOX/MOBILE_SIGNATURE_STATUS ("active", "suspended" = suspended for payment, "suspendedlocally" =
 * suspended on the user's request, "unsubscribed"). A line without the attribute has no mobile
 * signature. The certificate's expiry date (yyyyMMdd) and the POP code are the attributes
 * XBOX/CERTIFICATE_EXPIRE_DATE and XBOX/POP_CODE. Answers are "<code>#<text>": e0000 done, e5101
 * no subscription, e5110 unknown status, e5112-4005 not applicable in the current status, e9505
 * suspended for payment.
 */
package webservices;

import java.util.Arrays;
import java.util.List;

import standin.SubscriberStore.Contract;
import standin.ejbsys.Lines;

public class MobileSignatureSubscriptionBean {

	public static final String STATUS = "XBOX/MOBILE_SIGNATURE_STATUS";
	public static final String EXPIRE_DATE = "XBOX/CERTIFICATE_EXPIRE_DATE";
	public static final String POP_CODE = "XBOX/POP_CODE";
	static final String ACTIVE = "active";
	static final String SUSPENDED = "suspended";
	static final String SUSPENDED_LOCALLY = "suspendedlocally";
	static final String UNSUBSCRIBED = "unsubscribed";
	static final List<String> SETTABLE = Arrays.asList(ACTIVE, SUSPENDED, SUSPENDED_LOCALLY);

	static final String NO_SUBSCRIPTION = "e5101#no mobile signature subscription";
	static final String NOT_APPLICABLE = "e5112-4005#status not applicable";

	public String getStatus(String msisdn, String user, String channel) {
		Contract c = subscribed(msisdn);
		return c == null ? NO_SUBSCRIPTION : "e0000#" + c.attributes.get(STATUS);
	}

	/** "e0000#yyyyMMdd", or "e0000#" when the subscription has no certificate yet. */
	public String getCertificateExpireDate(String msisdn, String user, String channel) {
		return attribute(msisdn, EXPIRE_DATE);
	}

	public String getPopCode(String msisdn, String user, String channel) {
		return attribute(msisdn, POP_CODE);
	}

	public String changeUserStatus(String msisdn, String status, String user, String channel) {
		Contract c = subscribed(msisdn);
		if (c == null) {
			return NO_SUBSCRIPTION;
		}
		String target = status == null ? null : status.trim().toLowerCase();
		if (!SETTABLE.contains(target)) {
			return "e5110#invalid status " + status;
		}
		String current = (String) c.attributes.get(STATUS);
		if (current.equals(target)) {
			return NOT_APPLICABLE;
		}
		if (current.equals(SUSPENDED) && target.equals(ACTIVE)) {
			return "e9505#suspended for payment";
		}
		c.attributes.put(STATUS, target);
		Lines.record(c, "XBOX", "mobile signature " + current + " -> " + target + " by " + user + " on channel " + channel);
		return "e0000#" + target;
	}

	public String pinChangeRequest(String msisdn, String user, String channel) {
		return activeOnly(msisdn, "pin change requested by " + user, "e0000#pin change request accepted");
	}

	public String initiateRenewal(String msisdn, String user, String channel) {
		return activeOnly(msisdn, "certificate renewal started by " + user, "e0000#renewal success");
	}

	public String silentRenewalWithFormatUpdate(String msisdn, String user, String channel) {
		return activeOnly(msisdn, "silent certificate renewal with format update by " + user, "e0000#silent renewal success");
	}

	public String unsubscriptionRequest(String msisdn, String reason, String user, String channel, String paymentType) {
		Contract c = subscribed(msisdn);
		if (c == null) {
			return NO_SUBSCRIPTION;
		}
		c.attributes.put(STATUS, UNSUBSCRIBED);
		Lines.record(c, "XBOX", "mobile signature unsubscribed by " + user + " (reason " + reason + ", payment type " + paymentType + ")");
		return "e0000#unsubscribed";
	}

	private static String activeOnly(String msisdn, String what, String answer) {
		Contract c = subscribed(msisdn);
		if (c == null) {
			return NO_SUBSCRIPTION;
		}
		if (!ACTIVE.equals(c.attributes.get(STATUS))) {
			return NOT_APPLICABLE;
		}
		Lines.record(c, "XBOX", what);
		return answer;
	}

	private static String attribute(String msisdn, String name) {
		Contract c = subscribed(msisdn);
		if (c == null) {
			return NO_SUBSCRIPTION;
		}
		Object value = c.attributes.get(name);
		return "e0000#" + (value == null ? "" : value);
	}

	/** The line's contract if it holds a mobile signature that is not unsubscribed, else null. */
	private static Contract subscribed(String msisdn) {
		Contract c = Lines.byMsisdn(msisdn);
		Object status = c == null ? null : c.attributes.get(STATUS);
		return status == null || UNSUBSCRIBED.equals(status) ? null : c;
	}
}
