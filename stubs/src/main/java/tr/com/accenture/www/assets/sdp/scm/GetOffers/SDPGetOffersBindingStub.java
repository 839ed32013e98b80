/*
 * Stand-in for the offer catalogue's offer-query SOAP port (outside code): answers from the offer
 * catalogue of standin.SdpPlatform, whatever URL it is built with.
 */
package tr.com.accenture.www.assets.sdp.scm.GetOffers;

import java.util.List;
import java.util.Map;

import standin.SdpPlatform;
import tr.com.accenture.www.assets.sdp.schema.SDPAttribute;
import tr.com.accenture.www.assets.sdp.schema.SDPOffer;
import tr.com.accenture.www.assets.sdp.schema.SDPProfile;
import tr.com.accenture.www.assets.sdp.schema.SDPServiceVariant;

public class SDPGetOffersBindingStub extends org.apache.axis.client.Stub {

	/**
	 * The body is empty, so this stub drops the endpoint URL and service and leaves cachedEndpoint
	 * unset. An Axis-generated binding stub keeps the URL as its cachedEndpoint and sends each
	 * call there.
	 */
	public SDPGetOffersBindingStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
	}

	/** Search type GetOffersByExternalIDs: the offers whose legacy id is the LEGACY_OFFER_ID value. */
	public GetOffersOutputType SDPGetOffers(GetOffersInputType input) throws java.rmi.RemoteException {
		GetOffersOutputType out = new GetOffersOutputType();
		String legacyId = SdpPlatform.criterion(input.getSearchCriteria(), input.getSearchValue(), "LEGACY_OFFER_ID");
		if (!"GetOffersByExternalIDs".equals(input.getSearchType()) || legacyId == null) {
			out.setStatusCode(SdpPlatform.FAILED);
			out.setErrorCode("SCM-101");
			out.setErrorDescription("Unsupported search: " + input.getSearchType());
			return out;
		}
		List<SdpPlatform.Offer> offers = SdpPlatform.findOffersByLegacyId(legacyId);
		if (offers.isEmpty()) {
			out.setStatusCode(SdpPlatform.FAILED);
			out.setErrorCode("SCM-200");
			out.setErrorDescription("No offer with legacy id " + legacyId);
			return out;
		}
		SDPOffer[] array = new SDPOffer[offers.size()];
		for (int i = 0; i < array.length; i++) {
			SdpPlatform.Offer o = offers.get(i);
			array[i] = new SDPOffer();
			SDPServiceVariant[] variants = new SDPServiceVariant[o.variants.size()];
			int v = 0;
			for (Map<String, String> profileAttributes : o.variants.values()) {
				SDPAttribute[] attributes = new SDPAttribute[profileAttributes.size()];
				int a = 0;
				for (Map.Entry<String, String> e : profileAttributes.entrySet()) {
					attributes[a] = new SDPAttribute();
					attributes[a].setDetailName(e.getKey());
					attributes[a++].setValue(e.getValue());
				}
				SDPProfile profile = new SDPProfile();
				profile.setAttributeCollection(attributes);
				variants[v] = new SDPServiceVariant();
				variants[v++].setProfileCollection(new SDPProfile[] { profile });
			}
			array[i].setServiceVariantCollection(variants);
		}
		out.setStatusCode(SdpPlatform.OK);
		out.setArrayOfSDPOffer(array);
		return out;
	}
}
