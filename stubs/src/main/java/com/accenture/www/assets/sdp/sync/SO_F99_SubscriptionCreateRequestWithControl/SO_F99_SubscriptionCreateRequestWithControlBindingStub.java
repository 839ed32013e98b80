/*
 * Stand-in for the subscription manager's checked subscription-create SOAP port (outside code):
 * applies the order in the holder to standin.SdpPlatform (which refuses an unknown or withdrawn
 * offer and a second subscription to the same offer) and puts the TSOresult into the holder.
 */
package com.accenture.www.assets.sdp.sync.SO_F99_SubscriptionCreateRequestWithControl;

import com.accenture.www.assets.sdp.commonDataModel.asynch.holders.TSO_DATAHolder;

import standin.SdpOrders;

public class SO_F99_SubscriptionCreateRequestWithControlBindingStub extends org.apache.axis.client.Stub {

	SO_F99_SubscriptionCreateRequestWithControlBindingStub() {
	}

	public void process(TSO_DATAHolder holder) throws java.rmi.RemoteException {
		holder.value = SdpOrders.process(holder.value);
	}
}
