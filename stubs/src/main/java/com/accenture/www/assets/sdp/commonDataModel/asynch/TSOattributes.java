/*
 * Stand-in for the subscription manager's SOAP data model (outside code): a plain data bean of
 * its service-order and subscription messages.
 */
package com.accenture.www.assets.sdp.commonDataModel.asynch;

public class TSOattributes implements java.io.Serializable {

	private Attribute[] attribute;
	private List[] list;

	public TSOattributes() {
	}

	public TSOattributes(Attribute[] attribute, List[] list) {
		this.attribute = attribute;
		this.list = list;
	}

	public Attribute[] getAttribute() {
		return attribute;
	}

	public void setAttribute(Attribute[] attribute) {
		this.attribute = attribute;
	}

	public List[] getList() {
		return list;
	}

	public void setList(List[] list) {
		this.list = list;
	}

}
