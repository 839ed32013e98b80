/*
 * State of the micropayment platform stand-in (outside system, not served here): the MSISDNs
 * barred from micropayment, with the customer id they were barred for. Registering and revoking
 * are idempotent (status 0); a request without customer id answers status 1, error 100.
 */
package standin.services;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MicroPayments {

	private static final Map<String, Double> BARRED = new ConcurrentHashMap<String, Double>();

	private MicroPayments() {
	}

	public static boolean validMsisdn(String msisdn) {
		return msisdn != null && msisdn.matches("\\d{10,12}");
	}

	/** Returns the error code, 0 when done. */
	public static int bar(String msisdn, double customerId) {
		if (customerId <= 0) return 100;
		BARRED.put(msisdn, customerId);
		return 0;
	}

	public static int unbar(String msisdn, double customerId) {
		if (customerId <= 0) return 100;
		BARRED.remove(msisdn);
		return 0;
	}
}
