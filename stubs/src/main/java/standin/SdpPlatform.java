/*
 * Shared state of the subscription-manager stand-ins (no outside class): each MSISDN's
 * subscriptions and accounts, the offer catalogue (sdp-catalogue.properties), and the
 * service orders (TSOs) applied to them. The SOAP stand-ins in com.accenture.www.assets.sdp.**,
 * tr.com.accenture.www.assets.sdp.** and the account-management flow call it.
 */
package standin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import webservices.MobileSignatureSubscriptionBean;

public final class SdpPlatform {

	public static final long ACTIVE = 1L;
	public static final long INACTIVE = 3L;
	public static final long PENDING = 4L;

	public static final String OK = "0";
	public static final String FAILED = "1";

	public static final class Offer {
		public final long catalogOfferId;
		public final String name;
		public final long statusId;
		public final String legacyId;
		public final Map<String, String> attributes;
		/** variant number -> attributes of its first profile */
		public final Map<Integer, Map<String, String>> variants;

		Offer(long id, String name, long statusId, String legacyId, Map<String, String> attributes,
				Map<Integer, Map<String, String>> variants) {
			this.catalogOfferId = id;
			this.name = name;
			this.statusId = statusId;
			this.legacyId = legacyId;
			this.attributes = attributes;
			this.variants = variants;
		}
	}

	public static final class Subscription {
		public final long id;
		public final String msisdn;
		public final Offer offer;
		public volatile long statusId;
		/** the TSO attributes and list entries it was created with, NAME -> value */
		public final Map<String, String> attributes;

		Subscription(long id, String msisdn, Offer offer, long statusId, Map<String, String> attributes) {
			this.id = id;
			this.msisdn = msisdn;
			this.offer = offer;
			this.statusId = statusId;
			this.attributes = attributes;
		}
	}

	/**
	 * The answer of a service order: status code "0" or "1", error code and description. Error codes
	 * are numbers, as the subscription manager's are (4020102: the line already holds the offer).
	 */
	public static final class Result {
		public final String statusCode;
		public final String errorCode;
		public final String errorDescription;

		Result(String statusCode, String errorCode, String errorDescription) {
			this.statusCode = statusCode;
			this.errorCode = errorCode;
			this.errorDescription = errorDescription;
		}

		static Result ok() {
			return new Result(OK, "", "");
		}

		static Result error(String code, String description) {
			return new Result(FAILED, code, description);
		}
	}

	private static final Map<Long, Offer> CATALOGUE = loadCatalogue();
	private static final Map<String, List<Subscription>> SUBSCRIPTIONS = new ConcurrentHashMap<String, List<Subscription>>();
	/** MSISDN -> account attributes of the ACCOUNT_CREATE order */
	private static final Map<String, Map<String, String>> ACCOUNTS = new ConcurrentHashMap<String, Map<String, String>>();

	private SdpPlatform() {
	}

	/** The national number: a leading country code 90 of a 12-digit number is dropped. */
	public static String msisdn(String value) {
		if (value == null) {
			return null;
		}
		String v = value.trim();
		return v.length() == 12 && v.startsWith("90") ? v.substring(2) : v;
	}

	public static List<Subscription> subscriptions(String msisdn) {
		List<Subscription> l = SUBSCRIPTIONS.get(msisdn(msisdn));
		return l == null ? Collections.<Subscription>emptyList() : new ArrayList<Subscription>(l);
	}

	/**
	 * Applies one service order. label is the TSO's SubmitTSO (or TSOlabel); attributes are its
	 * name/value attributes, flattened with the DETAIL_NAME/VALUE pairs of its lists.
	 */
	public static Result apply(String label, String headerMsisdn, Map<String, String> attributes) {
		String msisdn = msisdn(attributes.containsKey("MSISDN") ? attributes.get("MSISDN") : headerMsisdn);
		if (msisdn == null || msisdn.length() == 0) {
			return Result.error("4020100", "MSISDN is missing");
		}
		if ("SUBSCRIPTION_CREATE".equals(label)) {
			return create(msisdn, attributes);
		}
		if ("SUBSCRIPTION_SET_STATUS".equals(label)) {
			return setStatus(msisdn, attributes);
		}
		if ("ACCOUNT_CREATE".equals(label)) {
			return createAccount(msisdn, attributes);
		}
		return Result.error("4020101", "Unsupported service order: " + label);
	}

	private static synchronized Result create(String msisdn, Map<String, String> attributes) {
		String offerId = attributes.get("CATALOG_OFFER_ID");
		Offer offer = null;
		try {
			offer = offerId == null ? null : CATALOGUE.get(Long.valueOf(offerId.trim()));
		} catch (NumberFormatException e) {
			offer = null;
		}
		if (offer == null) {
			return Result.error("4020200", "Unknown catalog offer: " + offerId);
		}
		if (offer.statusId == INACTIVE) {
			return Result.error("4020201", "Catalog offer " + offer.catalogOfferId + " is not on sale");
		}
		for (Subscription s : subscriptions(msisdn)) {
			if (s.offer == offer && s.statusId != INACTIVE) {
				return Result.error("4020102", msisdn + " already has offer " + offer.catalogOfferId);
			}
		}
		Subscription s = new Subscription(SubscriberStore.nextId(), msisdn, offer, ACTIVE,
				new LinkedHashMap<String, String>(attributes));
		List<Subscription> l = SUBSCRIPTIONS.get(msisdn);
		if (l == null) {
			l = new CopyOnWriteArrayList<Subscription>();
			SUBSCRIPTIONS.put(msisdn, l);
		}
		if ("601".equals(offer.attributes.get("CATEGORY"))) {
			// a line holds one mobile signature: a new offer of it (another charging period) replaces the one it had
			for (Subscription old : l) {
				if ("601".equals(old.offer.attributes.get("CATEGORY")) && old.statusId != INACTIVE) {
					old.statusId = INACTIVE;
					history(msisdn, "SDP subscription " + old.id + " replaced by offer " + offer.catalogOfferId);
				}
			}
		}
		l.add(s);
		history(msisdn, "SDP subscription " + s.id + " created for offer " + offer.catalogOfferId);
		mobileSignature(msisdn);
		return Result.ok();
	}

	private static synchronized Result setStatus(String msisdn, Map<String, String> attributes) {
		String id = attributes.get("ID");
		String newStatus = attributes.get("NEW_STATUS");
		Long statusId = "D".equals(newStatus) ? Long.valueOf(INACTIVE)
				: "A".equals(newStatus) ? Long.valueOf(ACTIVE) : "P".equals(newStatus) ? Long.valueOf(PENDING) : null;
		if (statusId == null) {
			return Result.error("4020300", "Unknown NEW_STATUS: " + newStatus);
		}
		for (Subscription s : subscriptions(msisdn)) {
			// the subscription by its own id, or the line's subscription of the catalog offer of that id
			if (String.valueOf(s.id).equals(id == null ? null : id.trim())
					|| (String.valueOf(s.offer.catalogOfferId).equals(id == null ? null : id.trim()) && s.statusId != INACTIVE)) {
				if (s.statusId == INACTIVE) {
					return Result.error("4020302", "Subscription " + id + " is already inactive");
				}
				s.statusId = statusId.longValue();
				history(msisdn, "SDP subscription " + s.id + " set to status " + statusId);
				mobileSignature(msisdn);
				return Result.ok();
			}
		}
		return Result.error("4020301", "No subscription " + id + " on " + msisdn);
	}

	private static synchronized Result createAccount(String msisdn, Map<String, String> attributes) {
		if (ACCOUNTS.containsKey(msisdn)) {
			return Result.error("4020400", "An account already exists for " + msisdn);
		}
		ACCOUNTS.put(msisdn, new LinkedHashMap<String, String>(attributes));
		history(msisdn, "SDP account created");
		return Result.ok();
	}

	/**
	 * Subscriptions of the number matching a subscription query: an offer-profile attribute
	 * (name and value), a catalog offer id, and whether only active ones count. Null arguments do
	 * not filter.
	 */
	public static List<Subscription> find(String msisdn, String attributeName, String attributeValue,
			String catalogOfferId, boolean activeOnly) {
		List<Subscription> result = new ArrayList<Subscription>();
		for (Subscription s : subscriptions(msisdn)) {
			if (attributeName != null && !eq(attributeValue, s.offer.attributes.get(attributeName))) {
				continue;
			}
			if (catalogOfferId != null && !catalogOfferId.trim().equals(String.valueOf(s.offer.catalogOfferId))) {
				continue;
			}
			if (activeOnly && s.statusId != ACTIVE) {
				continue;
			}
			result.add(s);
		}
		return result;
	}

	/** Catalogue offers carrying the attribute value (all when attributeName is null). */
	public static List<Offer> findOffers(String attributeName, String attributeValue) {
		List<Offer> result = new ArrayList<Offer>();
		for (Offer o : CATALOGUE.values()) {
			if (attributeName == null || eq(attributeValue, o.attributes.get(attributeName))) {
				result.add(o);
			}
		}
		return result;
	}

	public static List<Offer> findOffersByLegacyId(String legacyId) {
		List<Offer> result = new ArrayList<Offer>();
		for (Offer o : CATALOGUE.values()) {
			if (o.legacyId != null && o.legacyId.equals(legacyId)) {
				result.add(o);
			}
		}
		return result;
	}

	/** The value paired with the criterion name, or null. */
	public static String criterion(String[] criteria, String[] values, String name) {
		if (criteria == null || values == null) {
			return null;
		}
		for (int i = 0; i < criteria.length && i < values.length; i++) {
			if (name.equals(criteria[i])) {
				return values[i];
			}
		}
		return null;
	}

	private static boolean eq(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	/**
	 * The subscription manager provisions the mobile-signature platform (XBox) for the offers of
	 * category 601: while the line holds one that is not inactive, its mobile signature is there
	 * (active, unless the platform has it suspended), with a certificate for two years and the POP
	 * code the subscription was ordered with (list entry popCode); when none is left, it is
	 * unsubscribed. Kept on the contract as the XBox stand-in reads it
	 * (webservices.MobileSignatureSubscriptionBean).
	 */
	private static void mobileSignature(String msisdn) {
		SubscriberStore.Contract c = SubscriberStore.contractByMsisdn(msisdn);
		boolean mobileSignatureOffer = false;
		boolean held = false;
		String popCode = null;
		for (Subscription s : subscriptions(msisdn)) {
			if ("601".equals(s.offer.attributes.get("CATEGORY"))) {
				mobileSignatureOffer = true;
				if (s.statusId != INACTIVE) {
					held = true;
					popCode = s.attributes.get("popCode");
				}
			}
		}
		if (c == null || !mobileSignatureOffer) {
			return;
		}
		Object status = c.attributes.get(MobileSignatureSubscriptionBean.STATUS);
		if (!held) {
			c.attributes.put(MobileSignatureSubscriptionBean.STATUS, "unsubscribed");
		} else if (status == null || "unsubscribed".equals(status)) {
			c.attributes.put(MobileSignatureSubscriptionBean.STATUS, "active");
			java.util.Calendar expiry = java.util.Calendar.getInstance();
			expiry.add(java.util.Calendar.YEAR, 2);
			c.attributes.put(MobileSignatureSubscriptionBean.EXPIRE_DATE, new java.text.SimpleDateFormat("yyyyMMdd").format(expiry.getTime()));
			if (popCode == null) {
				c.attributes.remove(MobileSignatureSubscriptionBean.POP_CODE);
			} else {
				c.attributes.put(MobileSignatureSubscriptionBean.POP_CODE, popCode);
			}
		}
		history(msisdn, "mobile signature " + c.attributes.get(MobileSignatureSubscriptionBean.STATUS));
	}

	private static void history(String msisdn, String line) {
		SubscriberStore.Contract c = SubscriberStore.contractByMsisdn(msisdn);
		if (c != null) {
			c.history.add(line);
		}
	}

	private static Map<Long, Offer> loadCatalogue() {
		Properties p = new Properties();
		try {
			InputStream in = SdpPlatform.class.getResourceAsStream("/sdp-catalogue.properties");
			if (in != null) {
				try {
					p.load(in);
				} finally {
					in.close();
				}
			}
		} catch (java.io.IOException e) {
			throw new IllegalStateException("Cannot read the offer catalogue", e);
		}
		Map<Long, Offer> result = new TreeMap<Long, Offer>();
		for (String key : p.stringPropertyNames()) {
			if (!key.startsWith("offer.") || !key.endsWith(".name")) {
				continue;
			}
			String id = key.substring("offer.".length(), key.length() - ".name".length());
			String prefix = "offer." + id + ".";
			Map<Integer, Map<String, String>> variants = new TreeMap<Integer, Map<String, String>>();
			for (String k : p.stringPropertyNames()) {
				if (k.startsWith(prefix + "variant.")) {
					variants.put(Integer.valueOf(k.substring((prefix + "variant.").length())), pairs(p.getProperty(k)));
				}
			}
			result.put(Long.valueOf(id), new Offer(Long.parseLong(id), p.getProperty(key),
					Long.parseLong(p.getProperty(prefix + "status", "1")), p.getProperty(prefix + "legacyId"),
					pairs(p.getProperty(prefix + "attributes", "")), variants));
		}
		return result;
	}

	private static Map<String, String> pairs(String text) {
		Map<String, String> m = new LinkedHashMap<String, String>();
		for (String pair : text.split(";")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				m.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
			}
		}
		return m;
	}
}
