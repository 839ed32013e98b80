/*
 * Stand-in for the Toska CRM client library's model class VPNAccessInfo (outside code, not served anywhere): a plain data holder.
 */
package com.sysabex.toska.model.vpn;

public class VPNAccessInfo implements java.io.Serializable {

	private String user;
	private String bscsUser;
	private int channelId;

	public VPNAccessInfo() {
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public void setBscsUser(String bscsUser) {
		this.bscsUser = bscsUser;
	}

	public void setChannelId(int channelId) {
		this.channelId = channelId;
	}
}
