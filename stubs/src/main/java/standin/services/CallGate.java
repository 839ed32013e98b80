/*
 * State of the CallGate package service stand-in (outside system, not served here): each MSISDN's
 * customer profile, service attribute id -> {type, value, detail}. An attribute never written
 * reads as type "C", value "0", no detail. Result codes: "0" success, "1" bad MSISDN, "2" nothing
 * to update.
 */
package standin.services;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public final class CallGate {

	/** One service attribute of a profile. */
	public static final class Attribute {
		public final int id;
		public final String type;
		public final String value;
		public final String detail;

		public Attribute(int id, String type, String value, String detail) {
			this.id = id;
			this.type = type;
			this.value = value;
			this.detail = detail;
		}
	}

	private static final Map<String, Map<Integer, Attribute>> PROFILES = new ConcurrentHashMap<String, Map<Integer, Attribute>>();

	private CallGate() {
	}

	public static boolean validMsisdn(String msisdn) {
		return msisdn != null && msisdn.matches("\\d{10,12}");
	}

	public static synchronized Attribute read(String msisdn, int attributeId) {
		Map<Integer, Attribute> p = PROFILES.get(msisdn);
		Attribute a = p == null ? null : p.get(attributeId);
		return a != null ? a : new Attribute(attributeId, "C", "0", null);
	}

	/** The attributes written so far for the MSISDN, by id. */
	public static synchronized Map<Integer, Attribute> profile(String msisdn) {
		Map<Integer, Attribute> p = PROFILES.get(msisdn);
		return p == null ? new TreeMap<Integer, Attribute>() : new TreeMap<Integer, Attribute>(p);
	}

	public static synchronized String update(String msisdn, Attribute[] attributes) {
		if (!validMsisdn(msisdn)) return "1";
		if (attributes == null || attributes.length == 0) return "2";
		Map<Integer, Attribute> p = PROFILES.get(msisdn);
		if (p == null) {
			p = new TreeMap<Integer, Attribute>();
			PROFILES.put(msisdn, p);
		}
		for (Attribute a : attributes) {
			p.put(a.id, a);
		}
		return "0";
	}

	public static String describe(String code) {
		if ("0".equals(code)) return "Success";
		if ("1".equals(code)) return "Invalid MSISDN";
		return "No service detail given";
	}
}
