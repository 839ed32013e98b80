/*
 * Stand-in for the Toska CRM client library's model class HlrProfile (outside code, not served anywhere): a plain data holder.
 */
package com.sysabex.toska.model;

public class HlrProfile implements java.io.Serializable {

	private String[][] userHLRProfile;

	public String[][] getUserHLRProfile() {
		return userHLRProfile;
	}

	public void setUserHLRProfile(String[][] userHLRProfile) {
		this.userHLRProfile = userHLRProfile;
	}
}
