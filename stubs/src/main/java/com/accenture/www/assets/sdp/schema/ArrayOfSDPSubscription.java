/*
 * Stand-in for the subscription manager's SOAP data model (outside code): a plain data bean of
 * its service-order and subscription messages.
 */
package com.accenture.www.assets.sdp.schema;

public class ArrayOfSDPSubscription implements java.io.Serializable {

	private SDPSubscription[] SDPSubscription;

	public ArrayOfSDPSubscription() {
	}

	public SDPSubscription[] getSDPSubscription() {
		return SDPSubscription;
	}

	public void setSDPSubscription(SDPSubscription[] SDPSubscription) {
		this.SDPSubscription = SDPSubscription;
	}

}
