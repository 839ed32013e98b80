/*
 * Stand-in for the subscription manager's SOAP data model (outside code): a plain data bean of
 * its service-order and subscription messages.
 */
package com.accenture.www.assets.sdp.schema;

public class ArrayOfSDPExternalSubscription implements java.io.Serializable {

	private SDPExternalSubscription[] SDPExternalSubscription;

	public ArrayOfSDPExternalSubscription() {
	}

	public SDPExternalSubscription[] getSDPExternalSubscription() {
		return SDPExternalSubscription;
	}

	public void setSDPExternalSubscription(SDPExternalSubscription[] SDPExternalSubscription) {
		this.SDPExternalSubscription = SDPExternalSubscription;
	}

}
