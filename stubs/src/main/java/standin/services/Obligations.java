/*
 * State of the CAMMAN obligation service stand-in (outside system, not served here): the campaign
 * terms (com/sysabex/marsalman/camman/obligation/service/campaigns.properties) and every obligation
 * created, by obligation contract id. One MSISDN takes one obligation per campaign.
 */
package standin.services;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class Obligations {

	/** One created obligation. */
	public static final class Obligation {
		public final long contractId;
		public final String msisdn;
		public final long ncst;
		public final long nprd;
		public final long campaignId;
		public final long offerId;
		public final String offerName;
		public final String response;
		public final int commitmentCount;
		public final String user;
		public final String ffParams;

		public Obligation(long contractId, String msisdn, long ncst, long nprd, long campaignId, long offerId, String offerName,
				String response, int commitmentCount, String user, String ffParams) {
			this.contractId = contractId;
			this.msisdn = msisdn;
			this.ncst = ncst;
			this.nprd = nprd;
			this.campaignId = campaignId;
			this.offerId = offerId;
			this.offerName = offerName;
			this.response = response;
			this.commitmentCount = commitmentCount;
			this.user = user;
			this.ffParams = ffParams;
		}
	}

	private static final Properties TERMS = new Properties();
	private static final AtomicLong CONTRACT_IDS = new AtomicLong(7000000);
	private static final Map<Long, Obligation> OBLIGATIONS = new ConcurrentHashMap<Long, Obligation>();

	static {
		InputStream in = Obligations.class.getClassLoader().getResourceAsStream(
				"com/sysabex/marsalman/camman/obligation/service/campaigns.properties");
		try {
			TERMS.load(in);
			in.close();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private Obligations() {
	}

	/** The campaign's term, or the default one. */
	public static String term(long campaignId, String name) {
		String v = TERMS.getProperty(campaignId + "." + name);
		return (v != null ? v : TERMS.getProperty("default." + name, "")).trim();
	}

	public static long nextContractId() {
		return CONTRACT_IDS.incrementAndGet();
	}

	/** Stores the obligation; returns null, or the reason it was refused. */
	public static synchronized String create(Obligation o, boolean hasCommitments) {
		if (o.msisdn == null || o.msisdn.length() == 0) {
			return "No MSISDN given";
		}
		if (!hasCommitments || o.commitmentCount < 1) {
			return "Campaign " + o.campaignId + " has no commitment";
		}
		for (Obligation old : OBLIGATIONS.values()) {
			if (old.msisdn.equals(o.msisdn) && old.campaignId == o.campaignId) {
				return "MSISDN " + o.msisdn + " already has an obligation of campaign " + o.campaignId;
			}
		}
		if (OBLIGATIONS.containsKey(o.contractId)) {
			return "Obligation contract id " + o.contractId + " is used";
		}
		OBLIGATIONS.put(o.contractId, o);
		return null;
	}
}
