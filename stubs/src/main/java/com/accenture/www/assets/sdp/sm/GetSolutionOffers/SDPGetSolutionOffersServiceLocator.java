/*
 * Stand-in for the subscription manager's solution-offer SOAP service locator (outside code):
 * hands out the in-process port whatever URL it is given.
 */
package com.accenture.www.assets.sdp.sm.GetSolutionOffers;

public class SDPGetSolutionOffersServiceLocator {

	public SDPGetSolutionOffersBindingStub getSDPGetSolutionOffersPortType(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
		return new SDPGetSolutionOffersBindingStub();
	}
}
