/*
 * Stand-in for the subscription manager's SOAP data model (outside code): a plain data bean of
 * its service-order and subscription messages.
 */
package com.accenture.www.assets.sdp.commonDataModel.asynch;

public class List implements java.io.Serializable {

	private String name;
	private String value;
	private Attribute[] attribute;
	private List[] list;

	public List() {
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setValue(String value) {
		this.value = value;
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
