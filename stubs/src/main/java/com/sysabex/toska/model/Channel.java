/*
 * Stand-in for the Toska CRM client library's model class Channel (outside code, not served anywhere): a plain data holder.
 */
package com.sysabex.toska.model;

public class Channel implements java.io.Serializable {

	private Integer channelCode;

	public Channel() {
	}

	public void setChannelCode(Integer channelCode) {
		this.channelCode = channelCode;
	}
}
