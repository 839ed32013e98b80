/*
 * Stand-in for the mobile VPN platform's VPN number (outside code, served by the VPN server): a
 * user's destination number (MSISDN) and private short number.
 */
package com.sysabex.vpn.model;

import java.io.Serializable;

public class VPNNumber implements Serializable {

	private static final long serialVersionUID = 1L;

	private String destinationNumber;
	private String privateNumber;
	private int nprd;
	private int phoneType;
	private String protocolClass;
	private boolean prepaidBusinessCallActivated;
	private boolean prepaidPersonalCallActivated;
	private UserNetworkData userNetworkData;

	public String getDestinationNumber() {
		return destinationNumber;
	}

	public void setDestinationNumber(String destinationNumber) {
		this.destinationNumber = destinationNumber;
	}

	public String getPrivateNumber() {
		return privateNumber;
	}

	public void setPrivateNumber(String privateNumber) {
		this.privateNumber = privateNumber;
	}

	public void setNprd(int nprd) {
		this.nprd = nprd;
	}

	public void setPhoneType(int phoneType) {
		this.phoneType = phoneType;
	}

	public void setProtocolClass(String protocolClass) {
		this.protocolClass = protocolClass;
	}

	public void setPrepaidBusinessCallActivated(boolean prepaidBusinessCallActivated) {
		this.prepaidBusinessCallActivated = prepaidBusinessCallActivated;
	}

	public void setPrepaidPersonalCallActivated(boolean prepaidPersonalCallActivated) {
		this.prepaidPersonalCallActivated = prepaidPersonalCallActivated;
	}

	public void setUserNetworkData(UserNetworkData userNetworkData) {
		this.userNetworkData = userNetworkData;
	}
}
