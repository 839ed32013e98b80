/*
 * Stand-in for the subscription manager's SOAP in/out holder of a service order (outside code).
 */
package com.accenture.www.assets.sdp.commonDataModel.asynch.holders;

import com.accenture.www.assets.sdp.commonDataModel.asynch.TSO_DATA;

public final class TSO_DATAHolder implements javax.xml.rpc.holders.Holder {

	public TSO_DATA value;

	public TSO_DATAHolder(TSO_DATA value) {
		this.value = value;
	}
}
