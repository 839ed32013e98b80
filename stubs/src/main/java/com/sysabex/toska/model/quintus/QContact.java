/*
 * Stand-in for the Toska CRM client library's model class QContact (outside code, not served anywhere): a plain data holder.
 */
package com.sysabex.toska.model.quintus;

public class QContact implements java.io.Serializable {

	private String appName;
	private String channel;

	public QContact() {
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getAppName() {
		return appName;
	}

	public String getChannel() {
		return channel;
	}
}
