/*
 * Stand-in for the subscription manager's service-order SOAP port (outside code): applies the
 * order in the holder to standin.SdpPlatform and puts the TSOresult into the holder's value.
 */
package com.accenture.www.assets.sdp.sync.SO;

import com.accenture.www.assets.sdp.commonDataModel.asynch.holders.TSO_DATAHolder;

import standin.SdpOrders;

public class SOBindingStub extends org.apache.axis.client.Stub {

	SOBindingStub() {
	}

	public void process(TSO_DATAHolder holder) throws java.rmi.RemoteException {
		holder.value = SdpOrders.process(holder.value);
	}
}
