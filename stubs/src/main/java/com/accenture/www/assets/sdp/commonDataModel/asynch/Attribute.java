/*
 * Stand-in for the subscription manager's SOAP data model (outside code): a plain data bean of
 * its service-order and subscription messages.
 */
package com.accenture.www.assets.sdp.commonDataModel.asynch;

public class Attribute implements java.io.Serializable {

	private String name;
	private String value;

	public Attribute(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

}
