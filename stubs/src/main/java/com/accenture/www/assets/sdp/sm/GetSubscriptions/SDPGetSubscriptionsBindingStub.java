/*
 * Stand-in for the subscription manager's subscription-query SOAP port (outside code): answers
 * from the subscriptions standin.SdpPlatform holds for the number.
 */
package com.accenture.www.assets.sdp.sm.GetSubscriptions;

import com.accenture.www.assets.sdp.schema.SDPSubscription;
import com.accenture.www.assets.sdp.schema.SDPSubscriptionOffer;

import java.util.List;

import standin.SdpPlatform;

/**
 * Unlike an Axis-generated binding stub, which sends each call as a SOAP request to its endpoint
 * and reports faults as RemoteException, this one never goes over the network, and a missing
 * MSISDN or unknown search type comes back as a FAILED status with an error code.
 */
public class SDPGetSubscriptionsBindingStub extends org.apache.axis.client.Stub {

	SDPGetSubscriptionsBindingStub() {
	}

	/**
	 * Search types: GetAllSubscriptionsByMSISDN (MSISDN), GetSubscriptionsByAttribute (MSISDN and
	 * an offer-profile AttributeDetailName/AttributeValue), GetSubscriptionByMSISDNAndOfferId
	 * (MSISDN, CatalogOfferId, SubscriptionStatus "Active" for active ones only).
	 */
	public GetSubscriptionsOutputType SDPGetSubscriptions(GetSubscriptionsInputType input) throws java.rmi.RemoteException {
		GetSubscriptionsOutputType out = new GetSubscriptionsOutputType();
		String[] c = input.getSearchCriteria();
		String[] v = input.getSearchValue();
		String msisdn = SdpPlatform.criterion(c, v, "MSISDN");
		List<SdpPlatform.Subscription> found;
		if (msisdn == null || msisdn.length() == 0) {
			return error(out, "SCME-100", "MSISDN search criterion is missing");
		} else if ("GetAllSubscriptionsByMSISDN".equals(input.getSearchType())) {
			found = SdpPlatform.find(msisdn, null, null, null, false);
		} else if ("GetSubscriptionsByAttribute".equals(input.getSearchType())) {
			found = SdpPlatform.find(msisdn, SdpPlatform.criterion(c, v, "AttributeDetailName"),
					SdpPlatform.criterion(c, v, "AttributeValue"), null, false);
		} else if ("GetSubscriptionByMSISDNAndOfferId".equals(input.getSearchType())) {
			found = SdpPlatform.find(msisdn, null, null, SdpPlatform.criterion(c, v, "CatalogOfferId"),
					"Active".equalsIgnoreCase(SdpPlatform.criterion(c, v, "SubscriptionStatus")));
		} else {
			return error(out, "SCME-101", "Unsupported search type: " + input.getSearchType());
		}
		out.setStatusCode(SdpPlatform.OK);
		if (!found.isEmpty()) {
			SDPSubscription[] array = new SDPSubscription[found.size()];
			for (int i = 0; i < array.length; i++) {
				SdpPlatform.Subscription s = found.get(i);
				array[i] = new SDPSubscription();
				array[i].setId(Long.valueOf(s.id));
				array[i].setName(s.offer.name);
				array[i].setStatusId(Long.valueOf(s.statusId));
				array[i].setSubscriptionOffer(new SDPSubscriptionOffer());
				array[i].getSubscriptionOffer().setCatalogOfferId(Long.valueOf(s.offer.catalogOfferId));
			}
			out.setArrayOfSDPSubscription(array);
		}
		return out;
	}

	private static GetSubscriptionsOutputType error(GetSubscriptionsOutputType out, String code, String text) {
		out.setStatusCode(SdpPlatform.FAILED);
		out.setErrorCode(code);
		out.setErrorDescription(text);
		return out;
	}
}
