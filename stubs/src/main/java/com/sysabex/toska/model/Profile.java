/*
 * Stand-in for the Toska CRM client library's model class Profile (outside code, not served anywhere): a plain data holder.
 */
package com.sysabex.toska.model;

public class Profile implements java.io.Serializable {

	private String profileName;
	private String profileValueName;

	public String getProfileName() {
		return profileName;
	}

	public String getProfileValueName() {
		return profileValueName;
	}

	public void setProfileName(String profileName) {
		this.profileName = profileName;
	}

	public void setProfileValueName(String profileValueName) {
		this.profileValueName = profileValueName;
	}
}
