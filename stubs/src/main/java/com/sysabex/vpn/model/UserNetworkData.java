/*
 * Stand-in for the mobile VPN platform's network data of a VPN number (outside code, served by the
 * VPN server).
 */
package com.sysabex.vpn.model;

import java.io.Serializable;

public class UserNetworkData implements Serializable {

	private static final long serialVersionUID = 1L;

	private int terminatingTriggering;

	public void setTerminatingTriggering(int terminatingTriggering) {
		this.terminatingTriggering = terminatingTriggering;
	}
}
