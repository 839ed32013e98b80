/*
 * Stand-in for the subscription manager's SOAP data model (outside code): a plain data bean of
 * its service-order and subscription messages.
 */
package com.accenture.www.assets.sdp.sm.GetSubscriptions;

/**
 * Unlike Axis WSDL2Java beans, this has no field-based equals or hashCode, so two beans holding
 * equal values compare unequal.
 */
public class GetSubscriptionsOutputType implements java.io.Serializable {

	private String statusCode;
	private String errorCode;
	private String errorDescription;
	private com.accenture.www.assets.sdp.schema.SDPSubscription[] arrayOfSDPSubscription;

	public GetSubscriptionsOutputType() {
	}

	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorDescription() {
		return errorDescription;
	}

	public void setErrorDescription(String errorDescription) {
		this.errorDescription = errorDescription;
	}

	public com.accenture.www.assets.sdp.schema.SDPSubscription[] getArrayOfSDPSubscription() {
		return arrayOfSDPSubscription;
	}

	public void setArrayOfSDPSubscription(com.accenture.www.assets.sdp.schema.SDPSubscription[] arrayOfSDPSubscription) {
		this.arrayOfSDPSubscription = arrayOfSDPSubscription;
	}

}
