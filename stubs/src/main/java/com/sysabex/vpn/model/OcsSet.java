/*
 * Stand-in for the mobile VPN platform's outgoing-call-screening set of a user (outside code, served
 * by the VPN server): the selected barring, allowing and roaming lists and the default sets.
 */
package com.sysabex.vpn.model;

import java.io.Serializable;

public class OcsSet implements Serializable {

	private static final long serialVersionUID = 1L;

	private String selectedBarringList;
	private String selectedAllowingList;
	private String selectedRoamingList;
	private String defaultBarringSet;
	private String defaultAllowingSet;

	public String getSelectedBarringList() {
		return selectedBarringList;
	}

	public void setSelectedBarringList(String selectedBarringList) {
		this.selectedBarringList = selectedBarringList;
	}

	public String getSelectedAllowingList() {
		return selectedAllowingList;
	}

	public void setSelectedAllowingList(String selectedAllowingList) {
		this.selectedAllowingList = selectedAllowingList;
	}

	public String getSelectedRoamingList() {
		return selectedRoamingList;
	}

	public void setSelectedRoamingList(String selectedRoamingList) {
		this.selectedRoamingList = selectedRoamingList;
	}

	public String getDefaultBarringSet() {
		return defaultBarringSet;
	}

	public void setDefaultBarringSet(String defaultBarringSet) {
		this.defaultBarringSet = defaultBarringSet;
	}

	public String getDefaultAllowingSet() {
		return defaultAllowingSet;
	}

	public void setDefaultAllowingSet(String defaultAllowingSet) {
		this.defaultAllowingSet = defaultAllowingSet;
	}
}
