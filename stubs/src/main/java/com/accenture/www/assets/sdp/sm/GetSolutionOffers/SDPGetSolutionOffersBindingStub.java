/*
 * Stand-in for the subscription manager's solution-offer SOAP port (outside code): answers from
 * the offer catalogue of standin.SdpPlatform.
 */
package com.accenture.www.assets.sdp.sm.GetSolutionOffers;

import com.accenture.www.assets.sdp.schema.SDPSolutionOffer;

import java.util.List;

import standin.SdpPlatform;

public class SDPGetSolutionOffersBindingStub extends org.apache.axis.client.Stub {

	/**
	 * Unlike a generated Axis stub, which is built with an endpoint and sends SOAP calls, this one
	 * takes nothing and answers from `SdpPlatform`'s in-memory offers.
	 */
	SDPGetSolutionOffersBindingStub() {
	}

	/** Search type GetDefaultSolutionOffers: the offers whose profile carries AttributeDetailName=AttributeValue. */
	public GetSolutionOffersOutputType SDPGetSolutionOffers(GetSolutionOffersInputType input) throws java.rmi.RemoteException {
		GetSolutionOffersOutputType out = new GetSolutionOffersOutputType();
		if (!"GetDefaultSolutionOffers".equals(input.getSearchType())) {
			out.setStatusCode(SdpPlatform.FAILED);
			out.setErrorCode("SCME-101");
			out.setErrorDescription("Unsupported search type: " + input.getSearchType());
			return out;
		}
		String[] c = input.getSearchCriteria();
		String[] v = input.getSearchValue();
		List<SdpPlatform.Offer> offers = SdpPlatform.findOffers(SdpPlatform.criterion(c, v, "AttributeDetailName"),
				SdpPlatform.criterion(c, v, "AttributeValue"));
		out.setStatusCode(SdpPlatform.OK);
		if (!offers.isEmpty()) {
			SDPSolutionOffer[] array = new SDPSolutionOffer[offers.size()];
			for (int i = 0; i < array.length; i++) {
				array[i] = new SDPSolutionOffer();
				array[i].setCatalogOfferId(Long.valueOf(offers.get(i).catalogOfferId));
				array[i].setName(offers.get(i).name);
				array[i].setStatusId(Long.valueOf(offers.get(i).statusId));
			}
			out.setArrayOfSDPSolutionOffer(array);
		}
		return out;
	}
}
