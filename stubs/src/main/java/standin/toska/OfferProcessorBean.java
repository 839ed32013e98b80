/*
 * Stand-in for the Toska CRM's OfferProcessor EJB (outside code, not served anywhere): records the
 * campaign offer responses and obligations it is given; reads parameters out of an offer's
 * parameter text ("$GROUP{NAME=value;...}").
 */
package standin.toska;

import com.sysabex.toska.model.comet.CometOffer;

public class OfferProcessorBean {

	/** Records the obligation and the response; false when the offer names no number. */
	public boolean createOblAndWriteXResponse(CometOffer offer, int status, String productId, String reference, int responseType) {
		if (offer.getGsm() == null || offer.getGsm().getGsmNumber() == null) {
			return false;
		}
		ToskaStore.record("obligation", offer.getGsm().getGsmNumber() + ":" + offer.getCampaignUserCode() + ":" + status + ":" + reference);
		writeXResponse(offer, responseType);
		return true;
	}

	public void createOblRecord(Object p0, Object p1, int p2, Object p3, String p4, String p5, Object p6, Object p7, Object p8) {
		ToskaStore.record("obligation", p0 + ":" + p1 + ":" + p2 + ":" + p3 + ":" + p4 + ":" + p5);
	}

	public boolean createOblWriteXAndIAResponse(CometOffer offer, int status, String productId, String reference, int responseType,
			String p5, String p6, boolean p7) {
		if (!createOblAndWriteXResponse(offer, status, productId, reference, responseType)) {
			return false;
		}
		ToskaStore.record("iaResponse", offer.getCampaignUserCode() + ":" + p5 + ":" + p6);
		return true;
	}

	/** The value of NAME within $GROUP{...} of the parameter text, or null. */
	public String getParamByName(String params, String group, String name) {
		if (params == null) {
			return null;
		}
		int start = params.indexOf(group);
		int open = start < 0 ? -1 : params.indexOf('{', start);
		int close = open < 0 ? -1 : params.indexOf('}', open);
		if (close < 0) {
			return null;
		}
		for (String pair : params.substring(open + 1, close).split(";")) {
			int eq = pair.indexOf('=');
			if (eq > 0 && pair.substring(0, eq).trim().equals(name)) {
				return pair.substring(eq + 1).trim();
			}
		}
		return null;
	}

	public boolean writeXAndIAResponse(CometOffer offer, int responseType, String p2, String p3, boolean p4) {
		writeXResponse(offer, responseType);
		ToskaStore.record("iaResponse", offer.getCampaignUserCode() + ":" + p2 + ":" + p3);
		return true;
	}

	public void writeXResponse(CometOffer offer, int responseType) {
		ToskaStore.record("xResponse", offer.getCampaignUserCode() + ":" + offer.getCustomerId() + ":" + responseType);
	}
}
